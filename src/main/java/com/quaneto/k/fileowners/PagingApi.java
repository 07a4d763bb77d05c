package com.quaneto.k.fileowners;

import g.b.z;

/**
 * The page, page size and third string arrive unchanged from PagingRequest.
 */
public interface PagingApi<T> {

    z<T> fetchPage(int page, int pageSize, String aboutMe);
}
