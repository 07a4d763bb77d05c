package com.quaneto.app.support;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class SupportRemoteSourceFactory implements e.c.b_2<SupportRemoteSource> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public SupportRemoteSourceFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public SupportRemoteSource get() {
    return provideInstance(restApiProvider);
  }

  /**
   * Reads restApiProvider once per instance, so the ApiServiceProvider stays fixed for that
   * source's lifetime.
   */
  public static SupportRemoteSource provideInstance(a_2<ApiServiceProvider> restApiProvider) {
    return new SupportRemoteSource(restApiProvider.get());
  }

  /**
   * Keeps the provider itself, so each get() builds a new source.
   */
  public static SupportRemoteSourceFactory create(
      a_2<ApiServiceProvider> restApiProvider) {
    return new SupportRemoteSourceFactory(restApiProvider);
  }
}
