package com.quaneto.i.d.ambulance;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new AmbulanceService and reads restApiProvider again. Nothing is cached
 * between calls.
 */
public final class AmbulanceServiceProvider
        implements b_2<AmbulanceService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public AmbulanceServiceProvider(a_2<ApiServiceProvider> restApiProvider) {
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
  public static AmbulanceServiceProvider create(a_2<ApiServiceProvider> restApiProvider) {
    return new AmbulanceServiceProvider(restApiProvider);
  }

  /**
   * Proxies {@link AmbulanceService#AmbulanceService(
   * ApiServiceProvider)}.
   */
  public static AmbulanceService provideInstance(
          a_2<ApiServiceProvider> restApiProvider) {
    // Constructor injection: the service gets its ApiServiceProvider at creation, so it is never
    // left without one.
    return new AmbulanceService(restApiProvider.get());
  }
}
