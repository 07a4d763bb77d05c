/*
 * Supplies a String value for an id under a parent id, asynchronously, as a Single.
 */
package com.quaneto.lookup;

import io.reactivex.Single;

public interface ValueProvider {

    Single<String> fetchValue(int id, int parentId);
}
