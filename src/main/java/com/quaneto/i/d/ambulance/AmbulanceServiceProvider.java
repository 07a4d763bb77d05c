/*
 * Dagger factory for AmbulanceService. Both get and provideInstance take an ApiServiceProvider
 * from the injected Provider at call time and build a fresh AmbulanceService each time, so no
 * instance is cached here.
 */
package com.quaneto.i.d.ambulance;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmbulanceServiceProvider
        implements Factory<AmbulanceService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public AmbulanceServiceProvider(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AmbulanceService get() {
    return provideInstance(restApiProvider);
  }

  /**
   * Creates a new AmbulanceServiceProvider that provides injections for {@link
   * AmbulanceService}.
   */
  public static AmbulanceServiceProvider create(Provider<ApiServiceProvider> restApiProvider) {
    return new AmbulanceServiceProvider(restApiProvider);
  }

  /**
   * Proxies {@link AmbulanceService#AmbulanceService(
   * ApiServiceProvider)}.
   */
  public static AmbulanceService provideInstance(
          Provider<ApiServiceProvider> restApiProvider) {
    // Calls restApiProvider.get() on every invocation, so whoever supplies that Provider decides
    // how the ApiServiceProvider is scoped.
    return new AmbulanceService(restApiProvider.get());
  }
}
