package com.quaneto.app.usersettings;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.accountstore.AccountStore;

import h.a.a_2;

public final class UserSettingsRepositoryFactory implements e.c.b_2<UserSettingsRepository> {
  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<UserSettingsMapper> mapperProvider;

  private final a_2<AccountStore> sessionRepositoryProvider;

  public UserSettingsRepositoryFactory(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<UserSettingsMapper> mapperProvider,
      a_2<AccountStore> sessionRepositoryProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public UserSettingsRepository get() {
    return provideInstance(restApiProvider, mapperProvider, sessionRepositoryProvider);
  }

  /**
   * Builds a new repository per call and reads each provider once, so the repository keeps the
   * ApiServiceProvider, mapper and AccountStore it was built with.
   */
  public static UserSettingsRepository provideInstance(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<UserSettingsMapper> mapperProvider,
      a_2<AccountStore> sessionRepositoryProvider) {
    // The constructor sets nothing. All three fields are assigned before the instance is returned,
    // because observeQueries and submitQuery depend on them.
    UserSettingsRepository instance = new UserSettingsRepository();
    UserSettingsRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    UserSettingsRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
    UserSettingsRepositoryMembersInjector.injectSessionRepository(
        instance, sessionRepositoryProvider.get());
    return instance;
  }

  public static UserSettingsRepositoryFactory create(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<UserSettingsMapper> mapperProvider,
      a_2<AccountStore> sessionRepositoryProvider) {
    return new UserSettingsRepositoryFactory(
        restApiProvider, mapperProvider, sessionRepositoryProvider);
  }
}
