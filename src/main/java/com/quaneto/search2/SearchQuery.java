/*
 * Immutable holder of the query string that SearchUseCase sends to the search service.
 */
package com.quaneto.search2;

public class SearchQuery {

    private final String query;


    public SearchQuery(String query, DetailLevel detailLevel) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
