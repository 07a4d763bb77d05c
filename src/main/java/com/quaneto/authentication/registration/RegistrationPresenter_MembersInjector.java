/*
 * Assigns the search use case, the analytics logger and the profile fetch task to
 * RegistrationPresenter's package-private fields. injectMembers takes one value from each provider
 * per call and sets them in that order, and the static setters let other injection code set a
 * field on its own. The task goes into registerUseCase, which registerWithEmail and
 * registerWithPhone configure and run.
 */
package com.quaneto.authentication.registration;

import javax.inject.Provider;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.search.inject.SearchUseCase;

public final class RegistrationPresenter_MembersInjector implements dagger.MembersInjector<RegistrationPresenter> {
  private final Provider<SearchUseCase> repositoryProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;
  private final Provider<ProfileFetchTask> registerUseCaseProvider;

  public RegistrationPresenter_MembersInjector(Provider<SearchUseCase> repositoryProvider, Provider<CleverTapEventLogger> analyticsProvider, Provider<ProfileFetchTask> registerUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // The profile fetch task is injected last, after the repository and the analytics logger.
    injectRegisterUseCase(instance, registerUseCaseProvider.get());
  }


  public static void injectRepository(RegistrationPresenter instance, SearchUseCase repository) {
    instance.repository = repository;
  }

  public static void injectAnalytics(RegistrationPresenter instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectRegisterUseCase(RegistrationPresenter instance,
      ProfileFetchTask registerUseCase) {
    instance.registerUseCase = registerUseCase;
  }

}
