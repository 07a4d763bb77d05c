package com.quaneto.k.fileowners;

import io.reactivex.Single;

/**
 * The page, page size and search string arrive unchanged from PagingRequest.
 */
public interface PagingApi<T> {

    Single<T> fetchPage(int page, int pageSize, String search);
}
