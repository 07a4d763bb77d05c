package com.quaneto.ui.fragment.giveblood.intro;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

import e.b_2;

/**
 * Sets the package-private request fields that startRegistration and requestSkip call.
 */
public final class GiveBloodIntroPresenterInjector implements b_2<GiveBloodIntroPresenter> {
  public static void injectService(GiveBloodIntroPresenter instance,
      DonationListRequest service) {
    instance.donationService = service;
  }

  public static void injectRepository(GiveBloodIntroPresenter instance,
      DonationSaveRequest repository) {
    instance.donationRepository = repository;
  }
}
