package com.quaneto.authentication.registration;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.search.inject.SearchUseCase;

/**
 * Fills the presenter's package-private fields. registerUseCase must be set before
 * registerWithEmail or registerWithPhone runs.
 */
public final class RegistrationPresenter_MembersInjector implements dagger.MembersInjector<RegistrationPresenter> {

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
