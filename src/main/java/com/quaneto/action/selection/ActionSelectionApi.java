/*
 * Declares the two Completable calls that ActionSelectionTask chooses between by its action type,
 * each taking a token.
 */
package com.quaneto.action.selection;

import io.reactivex.Completable;

public interface ActionSelectionApi {
    Completable createPrimary(String token);
    Completable createSecondary(String token);
}
