/*
 * Fills the package-private followerSource field of GetFollowers after construction. injectMembers
 * takes one FollowerSource from the provider per call and passes it to the static
 * injectFollowerSource.
 */
package com.quaneto.usecase.feature.follow.interactor;

import dagger.MembersInjector;

public final class GetFollowers_MembersInjector implements MembersInjector<GetFollowers> {
    public static void injectFollowerSource(GetFollowers instance, FollowerSource followerSource) {
        instance.followerSource = followerSource;
    }

    private final javax.inject.Provider<FollowerSource> followerSourceProvider;

    public GetFollowers_MembersInjector(javax.inject.Provider<FollowerSource> followerSourceProvider) {
        this.followerSourceProvider = followerSourceProvider;
    }

    @Override
    public void injectMembers(GetFollowers instance) {
        injectFollowerSource(instance, followerSourceProvider.get());
    }
}
