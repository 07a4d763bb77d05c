/*
 * Assigns BannerRepositoryImpl's package-private restApi and mapper fields.
 * BannerRepositoryImplFactory calls the static setters directly. injectMembers instead pulls one
 * value from each stored provider and passes it to those same setters, restApi first.
 */
package com.quaneto.i.d.banner;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerRepositoryImplMembersInjector implements MembersInjector<BannerRepositoryImpl> {
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<BannerEntityMapper> mapperProvider;

  public static void injectRestApi(BannerRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectMapper(BannerRepositoryImpl instance, BannerEntityMapper mapper) {
    instance.mapper = mapper;
  }

  @Override
  public void injectMembers(BannerRepositoryImpl instance) {
    injectRestApi(instance, restApiProvider.get());
    injectMapper(instance, mapperProvider.get());
  }
}
