package com.quaneto.i.d.banner;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class BannerRepositoryImplFactory implements b_2<BannerRepositoryImpl> {
  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<BannerEntityMapper> mapperProvider;

  public BannerRepositoryImplFactory(a_2<ApiServiceProvider> restApiProvider,
      a_2<BannerEntityMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static BannerRepositoryImplFactory create(a_2<ApiServiceProvider> restApiProvider,
      a_2<BannerEntityMapper> mapperProvider) {
    return new BannerRepositoryImplFactory(restApiProvider, mapperProvider);
  }

  /**
   * Builds a new repository on every call and fills both fields. If either is skipped, fetchFeed
   * hits a null field. Both providers are read on each call, so nothing is cached here.
   */
  public static BannerRepositoryImpl newInstance(a_2<ApiServiceProvider> restApiProvider,
      a_2<BannerEntityMapper> mapperProvider) {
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
