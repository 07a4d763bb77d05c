/*
 * Periods an event query can target, each with its path string; UNKNOWN's path is null.
 */
package com.quaneto.events;

public enum EventPeriod {
    UNKNOWN(null),
    UPCOMING("upcoming"),
    CURRENT("current"),
    PAST("past");

    public String path;

    EventPeriod(String path) {
        this.path = path;
    }
}
