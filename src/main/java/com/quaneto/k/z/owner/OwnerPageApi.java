/*
 * Fetches one page of results for a query, given a page number and a page size.
 */
package com.quaneto.k.z.owner;

import io.reactivex.Single;

public interface OwnerPageApi<T> {
    Single<T> fetchPage(String query, int page, int pageSize);
}
