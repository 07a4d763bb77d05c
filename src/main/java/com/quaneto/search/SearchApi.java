package com.quaneto.search;

import io.reactivex.Single;

import java.util.List;

/**
 * Search calls return String, so callers do their own parsing.
 */
public interface SearchApi {

    Single<String> fetchDetails(String id);

    /**
     * The order here is query, page, limit, but search() below starts with limit, page.
     */
    Single<String> fetchPage(String query,
                        int page,
                        int limit,
                        String sortBy);

    Single<String> searchFiltered(String query, Object filter);

    /**
     * Arguments are positional. Adjacent ints and Strings can be swapped without a compile error.
     */
    Single<String> search(int limit,
                     int page,
                     int pageSize,
                     String query,
                     List<String> categories,
                     List<String> tags,
                     String latitude,
                     String longitude,
                     String sortOrder,
                     String sortBy,
                     boolean includeExpired,
                     boolean featured);

    io.reactivex.Completable removeById(String id);

    io.reactivex.Completable removeByName(String name);

}
