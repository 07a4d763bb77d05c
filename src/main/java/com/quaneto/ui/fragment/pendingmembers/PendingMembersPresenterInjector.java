package com.quaneto.ui.fragment.pendingmembers;

import com.quaneto.community.leave.action.LeaveCommunityAction;

import e.b_2;

public final class PendingMembersPresenterInjector implements b_2<PendingMembersPresenter> {
    /**
     * Supplies the action that performAction uses, so it must be set before that call.
     */
    public static void injectRepository(PendingMembersPresenter instance, LeaveCommunityAction pendingRepository) {
        instance.pendingRepository = pendingRepository;
    }
}
