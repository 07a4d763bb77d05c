/*
 * Looks up a key and emits LookupResult values through an Observable.
 */
package com.quaneto.usecase.feature.lookup;

import io.reactivex.Observable;

public interface LookupRepository {
    Observable<LookupResult> lookup(String key);
}
