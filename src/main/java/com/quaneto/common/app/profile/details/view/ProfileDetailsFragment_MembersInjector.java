/*
 * Dagger members injector that sets the fragment's presenter and account-store fields.
 * injectMembers takes one value from each provider and sets the presenter before the account
 * store. The static methods let either field be set on its own.
 */
package com.quaneto.common.app.profile.details.view;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
    private final Provider<ProfileDetailsPresenter> presenterProvider;
    private final Provider<AccountStore> accountStoreProvider;

    public ProfileDetailsFragment_MembersInjector(Provider<ProfileDetailsPresenter> presenterProvider, Provider<AccountStore> accountStoreProvider) {
        this.presenterProvider = presenterProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    @Override
    public void injectMembers(ProfileDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAccountStore(instance, accountStoreProvider.get());
    }

    public static void injectPresenter(ProfileDetailsFragment instance, ProfileDetailsPresenter presenter) {
        // The presenter is stored in the fragment field named detailsHelper, so that field must
        // stay assignable from this package.
        instance.detailsHelper = presenter;
    }

    public static void injectAccountStore(ProfileDetailsFragment instance, AccountStore accountStore) {
        instance.accountStore = accountStore;
    }
}
