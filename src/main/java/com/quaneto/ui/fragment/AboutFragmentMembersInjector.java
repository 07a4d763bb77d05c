package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.tokens.loader.TokenLoader;

import e.b_2;

/**
 * Writes AboutFragment's injected fields directly. Those fields must therefore stay reachable
 * within this package.
 */
public final class AboutFragmentMembersInjector implements b_2<AboutFragment> {

    public static void injectAboutInteractor(AboutFragment instance, TokenLoader aboutInteractor) {
        instance.aboutInteractor = aboutInteractor;

    }

    /**
     * The unfollow and follow use cases are set separately and are each used in toggleFollow.
     */
    public static void injectUnfollowUseCase(AboutFragment instance,
                                             OrganizationCountRequest unfollowUseCase) {
        instance.unfollowUseCase = unfollowUseCase;
    }

    public static void injectFollowUseCase(AboutFragment instance,
                                           OrganizationUserCountRequest followUseCase) {
        instance.followUseCase = followUseCase;
    }
}
