/*
 * Builds OrganizationFeaturesPresenter for Dagger: get() delegates to provideInstance, which
 * creates the presenter with its no-argument constructor and fills its two fields through
 * OrganizationPresenterMembersInjector's static setters. Each get() returns a new presenter and
 * calls each provider once. create only wraps the two providers in a new factory.
 */
package com.quaneto.ui.activity.organization;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.organization.request.AboutRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationPresenterFactory implements Factory<OrganizationFeaturesPresenter> {
    private final Provider<DonationListRequest> organizationRepositoryProvider;
    private final Provider<AboutRequest> organizationUseCaseProvider;

    public OrganizationPresenterFactory(Provider<DonationListRequest> organizationRepositoryProvider, Provider<AboutRequest> organizationUseCaseProvider) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.organizationUseCaseProvider = organizationUseCaseProvider;
    }

    @Override
    public OrganizationFeaturesPresenter get() {
        return provideInstance(organizationRepositoryProvider, organizationUseCaseProvider);
    }

    public static OrganizationPresenterFactory create(Provider<DonationListRequest> organizationRepositoryProvider, Provider<AboutRequest> organizationUseCaseProvider) {
        return new OrganizationPresenterFactory(organizationRepositoryProvider, organizationUseCaseProvider);
    }

    /**
     * The repository is set before the use case; neither setter reads the other field, so the
     * order has no effect on the result.
     */
    public static OrganizationFeaturesPresenter provideInstance(Provider<DonationListRequest> organizationRepositoryProvider, Provider<AboutRequest> organizationUseCaseProvider) {
        OrganizationFeaturesPresenter instance = new OrganizationFeaturesPresenter();
        OrganizationPresenterMembersInjector.injectOrganizationRepository(instance, organizationRepositoryProvider.get());
        OrganizationPresenterMembersInjector.injectOrganizationUseCase(instance, organizationUseCaseProvider.get());
        return instance;
    }
}
