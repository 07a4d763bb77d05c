/*
 * Fills LoginProfileFragment's presenter field from a provider. injectMembers takes one
 * ProfilePresenter per call and hands it to the static injectPresenter, which can also be used on
 * its own with a ready presenter.
 */
package com.quaneto.authentication.profile;

import javax.inject.Provider;

public final class LoginProfileFragmentMembersInjector implements dagger.MembersInjector<LoginProfileFragment> {
    private final Provider<ProfilePresenter> presenterProvider;

    public LoginProfileFragmentMembersInjector(Provider<ProfilePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LoginProfileFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Stores the given presenter in the fragment's profilePresenter field.
     */
    public static void injectPresenter(LoginProfileFragment instance, ProfilePresenter presenter) {
        instance.profilePresenter = presenter;
    }
}
