/*
 * Dagger factory that builds BannerRepositoryImpl by field injection instead of constructor
 * arguments. The two providers are kept from construction, and each get call produces a new
 * repository filled with whatever the providers return at that moment.
 */
package com.quaneto.i.d.banner;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerRepositoryImplFactory implements Factory<BannerRepositoryImpl> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<BannerEntityMapper> mapperProvider;

  public BannerRepositoryImplFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<BannerEntityMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static BannerRepositoryImplFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<BannerEntityMapper> mapperProvider) {
    return new BannerRepositoryImplFactory(restApiProvider, mapperProvider);
  }

  public static BannerRepositoryImpl newInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<BannerEntityMapper> mapperProvider) {
    // The repository starts with null fields and is ready for fetchFeed only after both static
    // setters below have assigned them.
    BannerRepositoryImpl instance = new BannerRepositoryImpl();
    BannerRepositoryImplMembersInjector.injectRestApi(instance, restApiProvider.get());
    BannerRepositoryImplMembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }

  @Override
  public BannerRepositoryImpl get() {
    return newInstance(restApiProvider, mapperProvider);
  }
}
