/*
 * Assigns DonateFragment's four service fields from Dagger providers. injectMembers takes one
 * instance from each provider per call and writes it through the static inject methods, which can
 * also be called one at a time.
 */
package com.quaneto.ui.fragment.donation;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DonateFragmentInjector implements MembersInjector<DonateFragment> {
    private final Provider<ConnectivityProvider> connectivityObservableProvider;
    private final Provider<PaymentRepository> donationApiProvider;
    private final Provider<PaymentProvider> paymentInteractorProvider;
    private final Provider<OrganizationRequest> organizationRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public DonateFragmentInjector(Provider<ConnectivityProvider> connectivityObservableProvider, Provider<PaymentRepository> donationApiProvider, Provider<PaymentProvider> paymentInteractorProvider, Provider<OrganizationRequest> organizationRepositoryProvider) {
        this.connectivityObservableProvider = connectivityObservableProvider;
        this.donationApiProvider = donationApiProvider;
        this.paymentInteractorProvider = paymentInteractorProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    @Override
    public void injectMembers(DonateFragment instance) {
        // Calls get() once per provider for each injection. The four assignments do not depend on
        // each other, so their order does not matter.
        injectConnectivityObservable(instance, connectivityObservableProvider.get());
        injectDonationApi(instance, donationApiProvider.get());
        injectPaymentInteractor(instance, paymentInteractorProvider.get());
        injectOrganizationRepository(instance, organizationRepositoryProvider.get());
    }

    /**
     * Each of these is a plain field write with no check, so a null argument leaves the field
     * null.
     */
    public static void injectConnectivityObservable(DonateFragment instance, ConnectivityProvider connectivityObservable) {
        instance.connectivityObservable = connectivityObservable;
    }

    public static void injectDonationApi(DonateFragment instance, PaymentRepository donationApi) {
        instance.donationApi = donationApi;
    }

    public static void injectPaymentInteractor(DonateFragment instance, PaymentProvider paymentInteractor) {
        instance.paymentInteractor = paymentInteractor;
    }

    public static void injectOrganizationRepository(DonateFragment instance, OrganizationRequest organizationRepository) {
        instance.organizationRepository = organizationRepository;
    }
}
