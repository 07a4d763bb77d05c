/*
 * Holds a follower's timestamp as a boxed Long, which can be null.
 */
package com.quaneto.usecase.feature.follow;

public class Follower {

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }
}
