/*
 * Dagger factory that creates EndpointService with its no-argument constructor and then fills
 * restApi through EndpointServiceInjector, returning a fresh, fully injected instance on every get
 * call.
 */
package com.quaneto.i.d.endpoint;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndpointServiceProvider implements Factory<EndpointService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public EndpointServiceProvider(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public EndpointService get() {
    return provideInstance(restApiProvider);
  }

  /**
   * Creates a new EndpointServiceProvider that provides injections for {@link
   * EndpointService}.
   */
  public static EndpointServiceProvider create(Provider<ApiServiceProvider> restApiProvider) {
    return new EndpointServiceProvider(restApiProvider);
  }

  /** Proxies {@link EndpointService#EndpointService()}. */
  public static EndpointService provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    EndpointService instance = new EndpointService();
    // Must run before the instance is returned; without it restApi stays null and every request
    // method fails with a NullPointerException.
    EndpointServiceInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
