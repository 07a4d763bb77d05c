/*
 * Dagger factory that builds LocaleRepository with its no-argument constructor and then assigns
 * the ApiServiceProvider and LocaleMapper fields.
 */
package com.quaneto.api.common.userprofile.locale;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.quaneto.i.network.ApiServiceProvider;

public final class LocaleRepositoryFactory implements Factory<LocaleRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<LocaleMapper> mapperProvider;

  public LocaleRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocaleMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LocaleRepository get() {
    // Every get produces a new repository and asks both providers again.
    return provideInstance(restApiProvider, mapperProvider);
  }

  public static LocaleRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocaleMapper> mapperProvider) {
    return new LocaleRepositoryFactory(restApiProvider, mapperProvider);
  }

  public static LocaleRepository provideInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocaleMapper> mapperProvider) {
    // Both fields start null and every repository method dereferences restApi, so the two
    // injections below must run before the instance is returned.
    LocaleRepository instance = new LocaleRepository();
    LocaleRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    LocaleRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }
}
