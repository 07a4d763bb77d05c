package com.quaneto.ui.fragment.donation;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.presentation.app.payments.PaymentProvider;

import e.b_2;

/**
 * Static setters that assign DonateFragment's package-private dependencies. They must run before
 * onCreate, which already calls organizationRepository.
 */
public final class DonateFragmentInjector implements b_2<DonateFragment> {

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
