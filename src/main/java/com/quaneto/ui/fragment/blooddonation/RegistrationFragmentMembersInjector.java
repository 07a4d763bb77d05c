/*
 * Dagger members injector that sets the fragment's presenter field from a provider. The fragment
 * runs its component's inject in onAttach, and its onCreate then relies on the presenter already
 * being set.
 */
package com.quaneto.ui.fragment.blooddonation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegistrationFragmentMembersInjector implements MembersInjector<GiveBloodRegistrationFragment> {
    private final Provider<GiveBloodRegistrationPresenter> presenterProvider;

    public RegistrationFragmentMembersInjector(Provider<GiveBloodRegistrationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(GiveBloodRegistrationFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(GiveBloodRegistrationFragment instance, GiveBloodRegistrationPresenter presenter) {
        instance.presenter = presenter;

    }
}
