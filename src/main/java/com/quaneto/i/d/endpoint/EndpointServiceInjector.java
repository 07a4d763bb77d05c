/*
 * Dagger member injector that sets EndpointService's package-private restApi field, either through
 * injectMembers with a held Provider or directly through the static injectRestApi that
 * EndpointServiceProvider calls.
 */
package com.quaneto.i.d.endpoint;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndpointServiceInjector implements MembersInjector<EndpointService> {

  /** Injects dependencies into the {@code restApi} property. */
  public static void injectRestApi(EndpointService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  private Provider<ApiServiceProvider> restApiProvider;

  public EndpointServiceInjector(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public void injectMembers(EndpointService instance) {
    // The Provider is resolved at injection time, not at construction.
    injectRestApi(instance, restApiProvider.get());
  }
}
