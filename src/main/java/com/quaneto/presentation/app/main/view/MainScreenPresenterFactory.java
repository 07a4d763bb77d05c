/*
 * Supplies MainScreenPresenter instances to Dagger. get() builds a new presenter on every call and
 * sets its userRepository through MainScreenPresenterMembersInjector, taking one value from the
 * provider each time.
 */
package com.quaneto.presentation.app.main.view;

import com.quaneto.k.z.donation.request.DonationListRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainScreenPresenterFactory implements Factory<MainScreenPresenter> {
    private final Provider<DonationListRequest> repositoryProvider;

    public MainScreenPresenterFactory(Provider<DonationListRequest> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MainScreenPresenterFactory create(Provider<DonationListRequest> repositoryProvider) {
        return new MainScreenPresenterFactory(repositoryProvider);
    }

    /**
     * MainScreenPresenter is built with its no-argument constructor, so the repository is set
     * afterwards by field injection.
     */
    public static MainScreenPresenter newInstance(Provider<DonationListRequest> repositoryProvider) {
        MainScreenPresenter instance = new MainScreenPresenter();
        MainScreenPresenterMembersInjector.injectUserRepository(instance, repositoryProvider.get());
        return instance;
    }

    @Override
    public MainScreenPresenter get() {
        return newInstance(repositoryProvider);
    }
}
