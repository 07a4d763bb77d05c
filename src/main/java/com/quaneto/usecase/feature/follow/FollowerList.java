package com.quaneto.usecase.feature.follow;

import java.util.List;

/**
 * Pairs a list of followers with an int total; both fields are final after construction.
 */
public class FollowerList {

    public final List<Follower> items;
    public final int total;

    public FollowerList(List<Follower> items, int total) {
        this.items = items;
        this.total = total;
    }
}
