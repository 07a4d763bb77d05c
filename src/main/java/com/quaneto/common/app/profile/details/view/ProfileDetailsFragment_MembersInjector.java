package com.quaneto.common.app.profile.details.view;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
    private final Provider<ProfileDetailsPresenter> presenterProvider;
    private final Provider<AccountStore> viewModelProvider;

    public ProfileDetailsFragment_MembersInjector(Provider<ProfileDetailsPresenter> presenterProvider, Provider<AccountStore> viewModelProvider) {
        this.presenterProvider = presenterProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(ProfileDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }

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
