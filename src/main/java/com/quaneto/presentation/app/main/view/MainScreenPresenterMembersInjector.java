package com.quaneto.presentation.app.main.view;

import com.quaneto.k.z.donation.request.DonationListRequest;

import dagger.MembersInjector;

public final class MainScreenPresenterMembersInjector implements MembersInjector<MainScreenPresenter> {
    /**
     * Writes the package-private field directly. This must run before loadProfile is called.
     */
    public static void injectUserRepository(MainScreenPresenter instance, DonationListRequest userRepository) {
        instance.userRepository = userRepository;
    }
}
