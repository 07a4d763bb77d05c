package com.quaneto.authentication.login;

import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.user.GuestAuthUseCase;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;

import dagger.MembersInjector;

/**
 * Each setter writes one package-visible LoginPresenter field directly, so those fields must stay
 * non-private.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {

  public static void injectAnalyticsTracker(LoginPresenter instance,
      CountryCodeMapper analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectConnectivityObserver(LoginPresenter instance,
      ConnectionStatusUseCase connectivityObserver) {
    instance.connectivityObserver = connectivityObserver;
  }

  public static void injectEventTracker(LoginPresenter instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectVerificationRepository(LoginPresenter instance,
      ProfileFetchTask verificationRepository) {
    instance.verificationRepository = verificationRepository;
  }

  public static void injectUserRepository(LoginPresenter instance,
      GuestAuthUseCase userRepository) {
    instance.userRepository = userRepository;
  }
}
