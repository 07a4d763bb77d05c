package com.quaneto.common.app.profile.details.view;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;

import dagger.MembersInjector;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
    /**
     * Writes straight to package-visible fields, so these fragment fields must not become private.
     */
    public static void injectPresenter(ProfileDetailsFragment instance, ProfileDetailsPresenter presenter) {
        instance.detailsHelper = presenter;
    }

    /**
     * The AccountStore is stored in the field named sessionManager.
     */
    public static void injectViewModel(ProfileDetailsFragment instance, AccountStore viewModel) {
        instance.sessionManager = viewModel;
    }
}
