package com.quaneto.ui.activity.organization;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.organization.request.AboutRequest;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a new presenter with one fresh value from each provider. Nothing is cached
 * here.
 */
public final class OrganizationPresenterFactory implements b_2<OrganizationFeaturesPresenter> {
    private final a_2<DonationListRequest> organizationRepositoryProvider;
    private final a_2<AboutRequest> organizationUseCaseProvider;

    public OrganizationPresenterFactory(a_2<DonationListRequest> organizationRepositoryProvider, a_2<AboutRequest> organizationUseCaseProvider) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.organizationUseCaseProvider = organizationUseCaseProvider;
    }

    @Override
    public OrganizationFeaturesPresenter get() {
        return provideInstance(organizationRepositoryProvider, organizationUseCaseProvider);
    }

    public static OrganizationPresenterFactory create(a_2<DonationListRequest> organizationRepositoryProvider, a_2<AboutRequest> organizationUseCaseProvider) {
        return new OrganizationPresenterFactory(organizationRepositoryProvider, organizationUseCaseProvider);
    }

    public static OrganizationFeaturesPresenter provideInstance(a_2<DonationListRequest> organizationRepositoryProvider, a_2<AboutRequest> organizationUseCaseProvider) {
        // The presenter has no constructor arguments. Its dependencies are set as fields right
        // after it is created.
        OrganizationFeaturesPresenter instance = new OrganizationFeaturesPresenter();
        OrganizationPresenterMembersInjector.injectOrganizationRepository(instance, organizationRepositoryProvider.get());
        OrganizationPresenterMembersInjector.injectOrganizationUseCase(instance, organizationUseCaseProvider.get());
        return instance;
    }
}
