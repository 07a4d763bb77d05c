package com.quaneto.authentication.connect;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.user.GuestAuthUseCase;

/**
 * Sets the package-private viewModel and analytics fields, which is why they are not private in
 * the fragment.
 */
public final class ChooseConnectFragmentInjector implements dagger.MembersInjector<ChooseConnectFragment> {

  public static void injectViewModel(ChooseConnectFragment instance, GuestAuthUseCase viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalytics(ChooseConnectFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

}
