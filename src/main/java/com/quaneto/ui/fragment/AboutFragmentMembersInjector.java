/*
 * Dagger members injector that fills AboutFragment's three package-private fields. injectMembers
 * takes one instance from each provider and passes it to the matching static method, which only
 * assigns the field. The static methods can also be called one at a time.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.tokens.loader.TokenLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutFragmentMembersInjector implements MembersInjector<AboutFragment> {
    private final Provider<TokenLoader> aboutInteractorProvider;
    private final Provider<OrganizationCountRequest> followUseCaseProvider;
    private final Provider<OrganizationUserCountRequest> unfollowUseCaseProvider;

    /**
     * Only stores the providers; no instance is fetched until injectMembers runs.
     */
    public AboutFragmentMembersInjector(Provider<TokenLoader> aboutInteractorProvider, Provider<OrganizationCountRequest> followUseCaseProvider, Provider<OrganizationUserCountRequest> unfollowUseCaseProvider) {
        this.aboutInteractorProvider = aboutInteractorProvider;
        this.followUseCaseProvider = followUseCaseProvider;
        this.unfollowUseCaseProvider = unfollowUseCaseProvider;
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        // Each call fetches new values from all three providers, in this order.
        injectAboutInteractor(instance, aboutInteractorProvider.get());
        injectFollowUseCase(instance, followUseCaseProvider.get());
        injectUnfollowUseCase(instance, unfollowUseCaseProvider.get());
    }

    /**
     * Assigns the loader that loadAboutContent runs.
     */
    public static void injectAboutInteractor(AboutFragment instance, TokenLoader aboutInteractor) {
        instance.aboutInteractor = aboutInteractor;

    }

    /**
     * The follow and unfollow use cases are set separately and are each used in toggleFollow.
     */
    public static void injectFollowUseCase(AboutFragment instance,
                                           OrganizationCountRequest followUseCase) {
        instance.followUseCase = followUseCase;
    }

    public static void injectUnfollowUseCase(AboutFragment instance,
                                             OrganizationUserCountRequest unfollowUseCase) {
        instance.unfollowUseCase = unfollowUseCase;
    }
}
