package com.quaneto.ui.fragment;

import com.quaneto.common.app.organization.users.view.LikeUserAdapter;
import com.quaneto.k.z.owner.request.OwnerListRequest;

import e.b_2;

/**
 * Sets the presenter and adapter, which the dialog uses from onCreateView on.
 */
public final class LikesBottomSheetDialogMembersInjector implements b_2<LikesBottomSheetDialog> {

    public static void injectPresenter(LikesBottomSheetDialog instance, OwnerListRequest presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(LikesBottomSheetDialog instance, LikeUserAdapter adapter) {
        instance.adapter = adapter;
    }
}
