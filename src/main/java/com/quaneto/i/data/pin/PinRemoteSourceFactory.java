/*
 * Builds PinRemoteSource instances for Dagger. Each get() creates a new source and then fills
 * restApi from the provider, which is asked again on every call.
 */
package com.quaneto.i.data.pin;

import com.quaneto.i.network.ApiServiceProvider;

public final class PinRemoteSourceFactory implements dagger.internal.Factory<PinRemoteSource> {
  private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public PinRemoteSourceFactory(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PinRemoteSource get() {
    return provideInstance(restApiProvider);
  }

  public static PinRemoteSourceFactory create(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    return new PinRemoteSourceFactory(restApiProvider);
  }

  public static PinRemoteSource provideInstance(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    PinRemoteSource instance = new PinRemoteSource();
    // Both PinRemoteSource methods read restApi, so this step must follow construction before use.
    PinRemoteSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
