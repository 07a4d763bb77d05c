package com.quaneto.usecase.feature.follow;

import java.util.List;

/**
 * One page of connections; total counts all matches, not only the items of this page.
 */
public class ConnectionPage {

    public final List<Connection> items;
    public final int total;

    public ConnectionPage(List<Connection> items, int total) {
        this.items = items;
        this.total = total;
    }
}
