/*
 * Asynchronous search contract with two lookups, one around a latitude and longitude and one by
 * text alone, both paged by offset and limit.
 */
package com.quaneto.search2;

import io.reactivex.Single;

import java.util.List;

public interface SearchService {


    /**
     * SearchUseCase passes its own text as text.
     */
    Single<List<SearchItem>> searchNearby(String query, int offset, int limit, double latitude, double longitude, String text);

    Single<List<SearchItem>> searchByText(String query, int offset, int limit, String text);
}
