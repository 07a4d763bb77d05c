package com.quaneto.i.data.pin;

import com.quaneto.i.network.ApiServiceProvider;

public final class PinRemoteSourceFactory implements e.c.b_2<PinRemoteSource> {
  private final h.a.a_2<ApiServiceProvider> restApiProvider;

  public PinRemoteSourceFactory(h.a.a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PinRemoteSource get() {
    return provideInstance(restApiProvider);
  }

  public static PinRemoteSourceFactory create(h.a.a_2<ApiServiceProvider> restApiProvider) {
    return new PinRemoteSourceFactory(restApiProvider);
  }

  /**
   * Builds a new source per call and injects restApi before returning it. Calls made before
   * injection would hit a null restApi.
   */
  public static PinRemoteSource provideInstance(h.a.a_2<ApiServiceProvider> restApiProvider) {
    PinRemoteSource instance = new PinRemoteSource();
    PinRemoteSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
