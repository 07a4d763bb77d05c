/*
 * Fills ChooseConnectFragment's guest-auth use case and analytics logger from Dagger providers.
 * injectMembers asks each provider for a value once per call and assigns the results in that
 * order. The static setters let other injection code set one field on its own.
 */
package com.quaneto.authentication.connect;

import javax.inject.Provider;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.user.GuestAuthUseCase;

/**
 * Sets the package-private guestAuthUseCase and analytics fields, which is why they are not
 * private in the fragment.
 */
public final class ChooseConnectFragmentInjector implements dagger.MembersInjector<ChooseConnectFragment> {
  private final Provider<GuestAuthUseCase> guestAuthUseCaseProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;

  public ChooseConnectFragmentInjector(Provider<GuestAuthUseCase> guestAuthUseCaseProvider, Provider<CleverTapEventLogger> analyticsProvider) {
    this.guestAuthUseCaseProvider = guestAuthUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ChooseConnectFragment instance) {
    // get() runs on every injection, so whether fragments share an instance depends on how the
    // provider is scoped.
    injectGuestAuthUseCase(instance, guestAuthUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }


  public static void injectGuestAuthUseCase(ChooseConnectFragment instance, GuestAuthUseCase guestAuthUseCase) {
    instance.guestAuthUseCase = guestAuthUseCase;
  }

  public static void injectAnalytics(ChooseConnectFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

}
