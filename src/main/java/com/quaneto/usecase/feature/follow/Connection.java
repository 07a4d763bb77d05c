/*
 * Holds a connection's name and follow status, both read-only, and orders connections by name.
 */
package com.quaneto.usecase.feature.follow;

/**
 * Connections sort by name.
 */
public class Connection implements Comparable<Connection> {

    private String name;
    private FollowStatus status;

    public String getName() {
        return name;
    }

    public FollowStatus getStatus() {
        return status;
    }

    @Override
    public int compareTo(Connection other) {
        // String.compareTo is case-sensitive, and a null name throws NullPointerException.
        return name.compareTo(other.name);
    }
}
