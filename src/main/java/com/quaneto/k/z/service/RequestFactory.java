/*
 * Generic source of paged items; FetchItemsTask calls fetchItems through it as a raw type.
 */
package com.quaneto.k.z.service;

import io.reactivex.Single;

public interface RequestFactory<T> {

  Single<T> fetchItems(String type, int cursor, int batchSize, String sort, String name);
}
