/*
 * Sets the presenter's six package-private dependency fields through static methods, one per
 * field, each assigning its argument directly. injectMembers assigns nothing, so callers must
 * invoke the static methods before attach, loadProfile or toggleFollowing use these fields.
 */
package com.quaneto.profile.details.presenter;

import com.quaneto.approval.status.ApprovalStatusUseCase;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;

import dagger.MembersInjector;

public final class ProfileDetailsPresenterMembersInjector implements MembersInjector<ProfileDetailsPresenter> {

    @Override
    public void injectMembers(ProfileDetailsPresenter instance) {
        // fields are set through the static inject methods below
    }

    /**
     * Needs to be set before attach, which subscribes to this provider immediately.
     */
    public static void injectNetworkState(ProfileDetailsPresenter target, ConnectivityProvider param) {
        target.networkState = param;
    }

    public static void injectProfileRepository(ProfileDetailsPresenter target, MemberProfileUseCase param) {
        target.profileRepository = param;
    }

    public static void injectProfileLoadTask(ProfileDetailsPresenter target, ProfileLoadTask param) {
        target.profileLoadTask = param;
    }

    public static void injectApprovalStatusUseCase(ProfileDetailsPresenter target, ApprovalStatusUseCase param) {
        target.approvalStatusUseCase = param;
    }

    /**
     * The task toggleFollowing uses while isFollowing is true.
     */
    public static void injectUnfollowRepository(ProfileDetailsPresenter target, UserByNameTask param) {
        target.unfollowRepository = param;
    }

    /**
     * The task toggleFollowing uses while isFollowing is false.
     */
    public static void injectFollowRepository(ProfileDetailsPresenter target, UserByIdTask param) {
        target.followRepository = param;
    }
}
