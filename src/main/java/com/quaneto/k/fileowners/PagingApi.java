package com.quaneto.k.fileowners;

import io.reactivex.Single;

/**
 * The page, page size and third string arrive unchanged from PagingRequest.
 */
public interface PagingApi<T> {

    Single<T> fetchPage(int page, int pageSize, String aboutMe);
}
