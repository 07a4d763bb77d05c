/*
 * Dagger members injector that fills the presenter's package-private repository field with
 * whatever the provider returns. Each injectMembers call asks the provider again, and
 * injectRepository lets a given instance be assigned directly.
 */
package com.quaneto.ui.fragment.blooddonation;

import com.quaneto.k.z.donation.request.DonationSaveRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<GiveBloodRegistrationPresenter> {
    private final Provider<DonationSaveRequest> repositoryProvider;

    public PresenterMembersInjector(Provider<DonationSaveRequest> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(GiveBloodRegistrationPresenter instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(GiveBloodRegistrationPresenter instance, DonationSaveRequest repository) {
        instance.repository = repository;

    }
}
