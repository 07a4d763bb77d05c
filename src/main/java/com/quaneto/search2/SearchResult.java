package com.quaneto.search2;

import java.util.List;

/**
 * Holds one batch of search hits with the scope they were searched in.
 */
public class SearchResult {

    public enum Scope {
        NEAREST, ALL
    }

    List<SearchItem> items;
    Scope scope;
    final int count;

    /**
     * count is taken from items once, here; later changes to items do not update it, and a null
     * list throws.
     */
    public SearchResult(List<SearchItem> items, Scope scope) {
        this.items = items;
        this.scope = scope;
        this.count = items.size();
    }

    // Set when a nearby search failed and the results come from the text search instead.
    Throwable error;

    public void setError(Throwable error) {
        this.error = error;
    }

    public int getCount() {
        return count;
    }

    public Throwable getError() {
        return error;
    }

    public Scope getScope() {
        return scope;
    }

    public List<SearchItem> getItems() {
        return items;
    }


}
