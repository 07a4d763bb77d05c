/*
 * Dagger members injector that writes one DonationSaveRequest from its provider into
 * GiveBloodReasonPresenter's package-private donationRepository field; submitReason relies on this
 * having run.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import com.quaneto.k.z.donation.request.DonationSaveRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GiveBloodReasonPresenterInjector implements MembersInjector<GiveBloodReasonPresenter> {
  private final Provider<DonationSaveRequest> repositoryProvider;

  public GiveBloodReasonPresenterInjector(Provider<DonationSaveRequest> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(GiveBloodReasonPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GiveBloodReasonPresenter instance,
      DonationSaveRequest repository) {
    instance.donationRepository = repository;
  }
}
