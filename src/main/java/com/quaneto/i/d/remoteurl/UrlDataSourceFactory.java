/*
 * Dagger factory that builds a UrlDataSource with its no-argument constructor and then sets its
 * restApi field through the members injector. Each get call yields a new instance and reads the
 * provider once.
 */
package com.quaneto.i.d.remoteurl;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlDataSourceFactory implements Factory<UrlDataSource> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public UrlDataSourceFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public UrlDataSource get() {
    return provideInstance(restApiProvider);
  }

  public static UrlDataSource provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    UrlDataSource instance = new UrlDataSource();
    // Construction leaves restApi unset, so this step must run before the instance is handed out.
    UrlDataSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  public static UrlDataSourceFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new UrlDataSourceFactory(restApiProvider);
  }
}
