/*
 * Creates SupportRemoteSource objects through constructor injection, reading restApiProvider once
 * for each instance built.
 */
package com.quaneto.app.support;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class SupportRemoteSourceFactory implements dagger.internal.Factory<SupportRemoteSource> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public SupportRemoteSourceFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public SupportRemoteSource get() {
    return provideInstance(restApiProvider);
  }

  public static SupportRemoteSource provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    // Unlike the push sources, the dependency goes in through the constructor, so no members
    // injector is involved and restApi stays final.
    return new SupportRemoteSource(restApiProvider.get());
  }

  public static SupportRemoteSourceFactory create(
      Provider<ApiServiceProvider> restApiProvider) {
    return new SupportRemoteSourceFactory(restApiProvider);
  }
}
