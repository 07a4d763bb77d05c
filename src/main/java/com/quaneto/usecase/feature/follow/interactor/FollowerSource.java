/*
 * Supplies the followers of a user id, which GetFollowers reads, and also exposes a state object
 * of type Object.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.feature.follow.Follower;

import java.util.Collection;

public interface FollowerSource {
    Object getState();

    Collection<Follower> getFollowers(String userId);
}
