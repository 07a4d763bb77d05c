/*
 * Fills a PendingMembersFragment's package-private presenter, groupService and memberRepository
 * fields from three providers. injectMembers asks each provider once per call, in that order, and
 * passes the values to the static setters, which can also be called directly with ready objects.
 * Nothing checks for null, so a null from a provider is stored as it is.
 */
package com.quaneto.ui.fragment.pendingmembers;

import com.quaneto.network.request.FeedSubscriptionRequest;
import com.quaneto.member.profile.BatchMemberProfileUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PendingMembersFragmentInjector implements MembersInjector<PendingMembersFragment> {
    private final Provider<PendingMembersPresenter> presenterProvider;
    private final Provider<FeedSubscriptionRequest> groupServiceProvider;
    private final Provider<BatchMemberProfileUseCase> memberRepositoryProvider;

    /**
     * Keeps the providers without calling them; values are drawn only when injectMembers runs.
     */
    public PendingMembersFragmentInjector(Provider<PendingMembersPresenter> presenterProvider, Provider<FeedSubscriptionRequest> groupServiceProvider, Provider<BatchMemberProfileUseCase> memberRepositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.groupServiceProvider = groupServiceProvider;
        this.memberRepositoryProvider = memberRepositoryProvider;
    }

    @Override
    public void injectMembers(PendingMembersFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectGroupService(instance, groupServiceProvider.get());
        injectMemberRepository(instance, memberRepositoryProvider.get());
    }

    public static void injectPresenter(PendingMembersFragment instance, PendingMembersPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGroupService(PendingMembersFragment instance, FeedSubscriptionRequest groupService) {
        instance.groupService = groupService;
    }

    public static void injectMemberRepository(PendingMembersFragment instance, BatchMemberProfileUseCase memberRepository) {
        instance.memberRepository = memberRepository;
    }
}
