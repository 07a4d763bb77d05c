package com.quaneto.usecase.feature.follow.interactor;

import e.b_2;

public final class GetFollowers_MembersInjector implements b_2<GetFollowers> {
    /**
     * Fills followerSource, which the constructor leaves null.
     */
    public static void injectFollowerSource(GetFollowers instance, FollowerSource followerSource) {
        instance.followerSource = followerSource;
    }
}
