package com.quaneto.ui.fragment.blooddonation;

import com.quaneto.k.z.donation.request.DonationSaveRequest;

import e.b_2;

public final class PresenterMembersInjector implements b_2<GiveBloodRegistrationPresenter> {

    /**
     * Must run before unsubscribe() or saveResult() is called, since both use the repository.
     */
    public static void injectRepository(GiveBloodRegistrationPresenter instance, DonationSaveRequest repository) {
        instance.repository = repository;

    }
}
