package com.quaneto.i.d.company;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new CompanyService and reads restApiProvider again, so nothing is shared
 * between calls.
 */
public final class CompanyServiceProvider
        implements b_2<CompanyService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public CompanyServiceProvider(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public CompanyService get() {
    return provideInstance(restApiProvider);
  }

  /**
   * Creates a new CompanyServiceProvider that provides injections for {@link
   * CompanyService}.
   */
  public static CompanyServiceProvider create(a_2<ApiServiceProvider> restApiProvider) {
    return new CompanyServiceProvider(restApiProvider);
  }

  /** Proxies {@link CompanyService#CompanyService( ApiServiceProvider)}. */
  public static CompanyService provideInstance(
          a_2<ApiServiceProvider> restApiProvider) {
    // Constructor injection: the service gets its ApiServiceProvider at creation, so it is never
    // left without one.
    return new CompanyService(restApiProvider.get());
  }
}
