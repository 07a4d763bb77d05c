package com.quaneto.search2;

import g.b.z;

import java.util.List;

public interface SearchService {


    /**
     * SearchUseCase passes its offset as i and its own text as text.
     */
    z<List<SearchItem>> searchNearby(String query, int i, int limit, double latitude, double longitude, String text);

    z<List<SearchItem>> searchByText(String query, int i, int limit, String text);
}
