package com.quaneto.search;

import g.b.z;

import java.util.List;

/**
 * Search calls return String, so callers do their own parsing.
 */
public interface SearchApi {

    z<String> fetchDetails(String id);

    /**
     * The order here is query, page, limit, but search() below starts with limit, page.
     */
    z<String> fetchPage(String query,
                        int page,
                        int limit,
                        String sortBy);

    z<String> searchFiltered(String query, Object filter);

    /**
     * Arguments are positional. Adjacent ints and Strings can be swapped without a compile error.
     */
    z<String> search(int limit,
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

    g.b.b_2 removeById(String id);

    g.b.b_2 removeByName(String name);

}
