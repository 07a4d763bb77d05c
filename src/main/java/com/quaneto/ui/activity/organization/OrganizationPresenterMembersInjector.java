/*
 * Fills an OrganizationFeaturesPresenter's two package-private fields from providers.
 * injectMembers gets one value from each and applies the static setters, which
 * OrganizationPresenterFactory also calls right after constructing a presenter.
 */
package com.quaneto.ui.activity.organization;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.organization.request.AboutRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationPresenterMembersInjector implements MembersInjector<OrganizationFeaturesPresenter> {
    private final Provider<DonationListRequest> organizationRepositoryProvider;
    private final Provider<AboutRequest> organizationUseCaseProvider;

    public OrganizationPresenterMembersInjector(Provider<DonationListRequest> organizationRepositoryProvider, Provider<AboutRequest> organizationUseCaseProvider) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.organizationUseCaseProvider = organizationUseCaseProvider;
    }

    @Override
    public void injectMembers(OrganizationFeaturesPresenter instance) {
        injectOrganizationRepository(instance, organizationRepositoryProvider.get());
        injectOrganizationUseCase(instance, organizationUseCaseProvider.get());
    }

    /**
     * The DonationListRequest stored here is what refreshCache runs.
     */
    public static void injectOrganizationRepository(OrganizationFeaturesPresenter instance, DonationListRequest organizationRepository) {
        instance.organizationRepository = organizationRepository;
    }

    /**
     * The AboutRequest stored here is what fetchOrganization sets the id on and subscribes to.
     */
    public static void injectOrganizationUseCase(OrganizationFeaturesPresenter instance, AboutRequest organizationUseCase) {
        instance.organizationUseCase = organizationUseCase;
    }
}
