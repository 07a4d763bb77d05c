package com.quaneto.i.d.endpoint;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new EndpointService; no instance is cached.
 */
public final class EndpointServiceProvider implements b_2<EndpointService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public EndpointServiceProvider(a_2<ApiServiceProvider> restApiProvider) {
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
  public static EndpointServiceProvider create(a_2<ApiServiceProvider> restApiProvider) {
    return new EndpointServiceProvider(restApiProvider);
  }

  /** Proxies {@link EndpointService#EndpointService()}. */
  public static EndpointService provideInstance(a_2<ApiServiceProvider> restApiProvider) {
    // The service has no constructor argument, so restApi stays null until the injector call on
    // the next line sets it.
    EndpointService instance = new EndpointService();
    EndpointServiceInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
