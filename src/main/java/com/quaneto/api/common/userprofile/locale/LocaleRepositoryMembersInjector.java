/*
 * Writes the restApi and mapper fields of an existing LocaleRepository, and the static helpers are
 * the path the factory uses.
 */
package com.quaneto.api.common.userprofile.locale;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quaneto.i.network.ApiServiceProvider;

public final class LocaleRepositoryMembersInjector
    implements MembersInjector<LocaleRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<LocaleMapper> mapperProvider;

  @Override
  public void injectMembers(LocaleRepository instance) {
    injectRestApi(instance, restApiProvider.get());
    injectMapper(instance, mapperProvider.get());
  }

  public static void injectRestApi(LocaleRepository instance,
      ApiServiceProvider restApi) {
    // Direct field writes replace any earlier value and rely on package-private access.
    instance.restApi = restApi;
  }

  public static void injectMapper(LocaleRepository instance,
      LocaleMapper mapper) {
    instance.mapper = mapper;
  }
}
