package com.quaneto.utils;

import java.util.List;

/**
 * One page of a search: the items on it and the total the server counts.
 */
public class Page<T> {

    private final List<T> items;

    private final int total;

    public Page(List<T> items, int total) {
        this.items = items;
        this.total = total;
    }

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
