package com.quaneto.authentication.branch.view;

import com.quaneto.authentication.paging.presenter.ContactListPresenter;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the field, so that field must stay non-private.
 */
public final class BranchSelectFragment_MembersInjector implements MembersInjector<BranchSelectFragment> {

    public static void injectPresenter(BranchSelectFragment instance, ContactListPresenter presenter) {
        instance.presenter = presenter;
    }
}
