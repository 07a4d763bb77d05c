/*
 * Fills LoginPresenter's five package-private dependencies. The constructor keeps one Provider per
 * dependency, and injectMembers takes a value from each and assigns it through the matching static
 * inject method, in the order country-code mapper, connectivity observer, event tracker,
 * verification task, guest auth. The static methods can also set a single field on their own.
 */
package com.quaneto.authentication.login;

import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.user.GuestAuthUseCase;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<CountryCodeMapper> countryCodeMapperProvider;
  private final Provider<ConnectionStatusUseCase> connectivityObserverProvider;
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<ProfileFetchTask> verificationRepositoryProvider;
  private final Provider<GuestAuthUseCase> guestAuthUseCaseProvider;

  public LoginPresenterMembersInjector(Provider<CountryCodeMapper> countryCodeMapperProvider, Provider<ConnectionStatusUseCase> connectivityObserverProvider, Provider<CleverTapEventLogger> eventTrackerProvider, Provider<ProfileFetchTask> verificationRepositoryProvider, Provider<GuestAuthUseCase> guestAuthUseCaseProvider) {
    this.countryCodeMapperProvider = countryCodeMapperProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.guestAuthUseCaseProvider = guestAuthUseCaseProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Each provider's get() is called once per injected presenter, so unscoped bindings give every
    // presenter its own instances.
    injectCountryCodeMapper(instance, countryCodeMapperProvider.get());
    injectConnectivityObserver(instance, connectivityObserverProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectVerificationRepository(instance, verificationRepositoryProvider.get());
    injectGuestAuthUseCase(instance, guestAuthUseCaseProvider.get());
  }


  public static void injectCountryCodeMapper(LoginPresenter instance,
      CountryCodeMapper countryCodeMapper) {
    instance.countryCodeMapper = countryCodeMapper;
  }

  public static void injectConnectivityObserver(LoginPresenter instance,
      ConnectionStatusUseCase connectivityObserver) {
    instance.connectivityObserver = connectivityObserver;
  }

  public static void injectEventTracker(LoginPresenter instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * This ProfileFetchTask is the one task that both verification requests configure and execute.
   */
  public static void injectVerificationRepository(LoginPresenter instance,
      ProfileFetchTask verificationRepository) {
    instance.verificationRepository = verificationRepository;
  }

  public static void injectGuestAuthUseCase(LoginPresenter instance,
      GuestAuthUseCase guestAuthUseCase) {
    instance.guestAuthUseCase = guestAuthUseCase;
  }
}
