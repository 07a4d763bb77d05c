package com.quaneto.authentication.connect;

import javax.inject.Provider;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.user.GuestAuthUseCase;

/**
 * Sets the package-private viewModel and analytics fields, which is why they are not private in
 * the fragment.
 */
public final class ChooseConnectFragmentInjector implements dagger.MembersInjector<ChooseConnectFragment> {
  private final Provider<GuestAuthUseCase> viewModelProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;

  public ChooseConnectFragmentInjector(Provider<GuestAuthUseCase> viewModelProvider, Provider<CleverTapEventLogger> analyticsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ChooseConnectFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }


  public static void injectViewModel(ChooseConnectFragment instance, GuestAuthUseCase viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalytics(ChooseConnectFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

}
