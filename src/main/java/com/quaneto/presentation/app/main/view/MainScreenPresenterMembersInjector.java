/*
 * Sets MainScreenPresenter's userRepository from a provider. The factory reuses the static
 * injectUserRepository when it builds a presenter.
 */
package com.quaneto.presentation.app.main.view;

import com.quaneto.k.z.donation.request.DonationListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainScreenPresenterMembersInjector implements MembersInjector<MainScreenPresenter> {
    private final Provider<DonationListRequest> userRepositoryProvider;

    public MainScreenPresenterMembersInjector(Provider<DonationListRequest> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public void injectMembers(MainScreenPresenter instance) {
        // Takes a value from the provider on each call.
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    public static void injectUserRepository(MainScreenPresenter instance, DonationListRequest userRepository) {
        instance.userRepository = userRepository;
    }
}
