/*
 * Dagger members injector that sets the dialog's request and adapter fields, each from its own
 * provider, through static methods that only assign.
 */
package com.quaneto.ui.fragment;

import com.quaneto.common.app.organization.users.view.LikeUserAdapter;
import com.quaneto.k.z.owner.request.OwnerListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikesBottomSheetDialogMembersInjector implements MembersInjector<LikesBottomSheetDialog> {
    private final Provider<OwnerListRequest> presenterProvider;
    private final Provider<LikeUserAdapter> adapterProvider;

    public LikesBottomSheetDialogMembersInjector(Provider<OwnerListRequest> presenterProvider, Provider<LikeUserAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(LikesBottomSheetDialog instance) {
        // Runs from the dialog's onCreate, so both fields are set before onCreateView uses them.
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectPresenter(LikesBottomSheetDialog instance, OwnerListRequest presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(LikesBottomSheetDialog instance, LikeUserAdapter adapter) {
        instance.adapter = adapter;
    }
}
