/*
 * Builds RemoteContentSource instances for Dagger. Each get() creates a new source with the
 * no-argument constructor and then fills restApi from the provider, which is asked again on every
 * call.
 */
package com.quaneto.i.data.content;

import com.quaneto.i.network.ApiServiceProvider;

public final class RemoteContentSourceFactory implements dagger.internal.Factory<RemoteContentSource> {
  private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public RemoteContentSourceFactory(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public RemoteContentSource get() {
    return provideInstance(restApiProvider);
  }

  public static RemoteContentSourceFactory create(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    return new RemoteContentSourceFactory(restApiProvider);
  }

  public static RemoteContentSource provideInstance(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    RemoteContentSource instance = new RemoteContentSource();
    // The source is usable only after this step, since loadToken reads restApi.
    RemoteContentSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
