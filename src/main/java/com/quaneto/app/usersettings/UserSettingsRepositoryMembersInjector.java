package com.quaneto.app.usersettings;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.accountstore.AccountStore;

import h.a.a_2;

/**
 * Assigns UserSettingsRepository's package-private fields directly, so they must keep package
 * visibility. Nothing here checks for null.
 */
public final class UserSettingsRepositoryMembersInjector implements e.b_2<UserSettingsRepository> {
  private a_2<ApiServiceProvider> restApiProvider;

  private a_2<UserSettingsMapper> mapperProvider;

  private a_2<AccountStore> sessionRepositoryProvider;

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
}
