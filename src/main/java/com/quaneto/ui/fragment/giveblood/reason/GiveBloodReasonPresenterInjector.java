package com.quaneto.ui.fragment.giveblood.reason;

import com.quaneto.k.z.donation.request.DonationSaveRequest;

import e.b_2;

public final class GiveBloodReasonPresenterInjector implements b_2<GiveBloodReasonPresenter> {
  /**
   * Sets the package-private repository field used by submitReason.
   */
  public static void injectRepository(GiveBloodReasonPresenter instance,
      DonationSaveRequest repository) {
    instance.donationRepository = repository;
  }
}
