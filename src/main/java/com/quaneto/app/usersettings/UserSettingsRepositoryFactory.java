/*
 * Builds UserSettingsRepository by calling its package-private empty constructor, then setting the
 * REST provider, mapper and account store through UserSettingsRepositoryMembersInjector. Each
 * provider is read once per instance.
 */
package com.quaneto.app.usersettings;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.accountstore.AccountStore;

import javax.inject.Provider;

public final class UserSettingsRepositoryFactory implements dagger.internal.Factory<UserSettingsRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<UserSettingsMapper> mapperProvider;

  private final Provider<AccountStore> sessionRepositoryProvider;

  public UserSettingsRepositoryFactory(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<UserSettingsMapper> mapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public UserSettingsRepository get() {
    return provideInstance(restApiProvider, mapperProvider, sessionRepositoryProvider);
  }

  public static UserSettingsRepository provideInstance(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<UserSettingsMapper> mapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    // All three fields must be set before observeQueries or submitQuery runs, since both read
    // sessionRepository first and the non-guest paths use restApi and mapper.
    UserSettingsRepository instance = new UserSettingsRepository();
    UserSettingsRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    UserSettingsRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
    // The account store decides, on every call, whether the repository goes to the network or only
    // uses local storage, so instances given different stores behave differently.
    UserSettingsRepositoryMembersInjector.injectSessionRepository(
        instance, sessionRepositoryProvider.get());
    return instance;
  }

  public static UserSettingsRepositoryFactory create(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<UserSettingsMapper> mapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    return new UserSettingsRepositoryFactory(
        restApiProvider, mapperProvider, sessionRepositoryProvider);
  }
}
