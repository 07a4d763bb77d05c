package com.quaneto.i.d.endpoint;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

/**
 * Writes the package-private restApi field, so it must stay in EndpointService's package.
 */
public final class EndpointServiceInjector implements b_2<EndpointService> {

  /** Injects dependencies into the {@code restApi} property. */
  public static void injectRestApi(EndpointService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  private a_2<ApiServiceProvider> restApiProvider;
}
