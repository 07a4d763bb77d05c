package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.tokens.loader.TokenLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes AboutFragment's injected fields directly. Those fields must therefore stay reachable
 * within this package.
 */
public final class AboutFragmentMembersInjector implements MembersInjector<AboutFragment> {
    private final Provider<TokenLoader> aboutInteractorProvider;
    private final Provider<OrganizationCountRequest> unfollowUseCaseProvider;
    private final Provider<OrganizationUserCountRequest> followUseCaseProvider;

    public AboutFragmentMembersInjector(Provider<TokenLoader> aboutInteractorProvider, Provider<OrganizationCountRequest> unfollowUseCaseProvider, Provider<OrganizationUserCountRequest> followUseCaseProvider) {
        this.aboutInteractorProvider = aboutInteractorProvider;
        this.unfollowUseCaseProvider = unfollowUseCaseProvider;
        this.followUseCaseProvider = followUseCaseProvider;
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        injectAboutInteractor(instance, aboutInteractorProvider.get());
        injectUnfollowUseCase(instance, unfollowUseCaseProvider.get());
        injectFollowUseCase(instance, followUseCaseProvider.get());
    }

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
