/*
 * Follow states a Connection can report; only FOLLOWING is defined here.
 */
package com.quaneto.usecase.feature.follow;

public enum FollowStatus {
    FOLLOWING
}
