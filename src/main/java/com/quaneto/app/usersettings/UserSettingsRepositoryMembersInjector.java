/*
 * Writes the three package-visible dependencies of an existing UserSettingsRepository, either one
 * at a time through the static setters the factory calls, or all at once from the stored providers
 * in injectMembers.
 */
package com.quaneto.app.usersettings;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.accountstore.AccountStore;

import javax.inject.Provider;

public final class UserSettingsRepositoryMembersInjector implements dagger.MembersInjector<UserSettingsRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<UserSettingsMapper> mapperProvider;

  private Provider<AccountStore> sessionRepositoryProvider;

  public static void injectRestApi(UserSettingsRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectMapper(UserSettingsRepository instance, UserSettingsMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectSessionRepository(
      UserSettingsRepository instance, AccountStore sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  /**
   * The parameters follow the same order as UserSettingsRepositoryFactory's: REST provider,
   * mapper, account store.
   */
  public UserSettingsRepositoryMembersInjector(Provider<ApiServiceProvider> restApiProvider, Provider<UserSettingsMapper> mapperProvider, Provider<AccountStore> sessionRepositoryProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(UserSettingsRepository instance) {
    injectRestApi(instance, restApiProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }
}
