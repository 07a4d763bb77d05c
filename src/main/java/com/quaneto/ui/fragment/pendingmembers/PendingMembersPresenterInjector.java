/*
 * Sets a PendingMembersPresenter's pendingRepository from a LeaveCommunityAction provider.
 * injectMembers asks the provider once per call, and the static injectRepository lets callers set
 * the field directly.
 */
package com.quaneto.ui.fragment.pendingmembers;

import com.quaneto.community.leave.action.LeaveCommunityAction;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PendingMembersPresenterInjector implements MembersInjector<PendingMembersPresenter> {
    private final Provider<LeaveCommunityAction> repositoryProvider;

    public PendingMembersPresenterInjector(Provider<LeaveCommunityAction> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(PendingMembersPresenter instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(PendingMembersPresenter instance, LeaveCommunityAction pendingRepository) {
        instance.pendingRepository = pendingRepository;
    }
}
