package com.quaneto.ui.activity.organization;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.organization.request.AboutRequest;

import e.b_2;

public final class OrganizationPresenterMembersInjector implements b_2<OrganizationFeaturesPresenter> {

    /**
     * These write package-private fields directly, so the presenter and this injector must stay in
     * the same package.
     */
    public static void injectOrganizationRepository(OrganizationFeaturesPresenter instance, DonationListRequest organizationRepository) {
        instance.organizationRepository = organizationRepository;
    }

    public static void injectOrganizationUseCase(OrganizationFeaturesPresenter instance, AboutRequest organizationUseCase) {
        instance.organizationUseCase = organizationUseCase;
    }
}
