package com.quaneto.i.d.banner;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class BannerRepositoryImplMembersInjector implements b_2<BannerRepositoryImpl> {
  private a_2<ApiServiceProvider> restApiProvider;

  private a_2<BannerEntityMapper> mapperProvider;

  /**
   * Both inject methods write package-private fields, so this class must share the repository's
   * package.
   */
  public static void injectRestApi(BannerRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectMapper(BannerRepositoryImpl instance, BannerEntityMapper mapper) {
    instance.mapper = mapper;
  }
}
