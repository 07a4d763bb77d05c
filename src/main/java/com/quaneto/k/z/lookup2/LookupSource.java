package com.quaneto.k.z.lookup2;

import io.reactivex.Single;

/**
 * Looks an item up by its url.
 */
public interface LookupSource<T> {

    Single<T> find(String url);
}
