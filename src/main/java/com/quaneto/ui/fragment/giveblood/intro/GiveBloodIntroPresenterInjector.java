/*
 * Dagger members injector for GiveBloodIntroPresenter. injectMembers takes one DonationListRequest
 * and one DonationSaveRequest from their providers and writes them into the package-private
 * donationService and donationRepository fields through the static setters. It must run before
 * startRegistration or requestSkip, which use those fields without null checks.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GiveBloodIntroPresenterInjector implements MembersInjector<GiveBloodIntroPresenter> {
  private final Provider<DonationListRequest> serviceProvider;
  private final Provider<DonationSaveRequest> repositoryProvider;

  public GiveBloodIntroPresenterInjector(Provider<DonationListRequest> serviceProvider, Provider<DonationSaveRequest> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(GiveBloodIntroPresenter instance) {
    injectService(instance, serviceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectService(GiveBloodIntroPresenter instance,
      DonationListRequest service) {
    instance.donationService = service;
  }

  public static void injectRepository(GiveBloodIntroPresenter instance,
      DonationSaveRequest repository) {
    instance.donationRepository = repository;
  }
}
