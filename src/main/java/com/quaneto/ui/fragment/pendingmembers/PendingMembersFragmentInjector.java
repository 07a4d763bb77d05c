package com.quaneto.ui.fragment.pendingmembers;

import com.quaneto.network.request.FeedSubscriptionRequest;
import com.quaneto.member.profile.BatchMemberProfileUseCase;

import e.b_2;

/**
 * Sets the fragment's dependencies. The fields are package-private so that these static setters in
 * the same package can assign them.
 */
public final class PendingMembersFragmentInjector implements b_2<PendingMembersFragment> {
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
