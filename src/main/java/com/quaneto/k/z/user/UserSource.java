/*
 * Both operations report only completion or an error, as Completables, with no result value.
 */
package com.quaneto.k.z.user;

import io.reactivex.Completable;

/**
 * Follows and unfollows users.
 */
public interface UserSource {

    Completable unsubscribe(String userId);

    Completable subscribe(String userName);
}
