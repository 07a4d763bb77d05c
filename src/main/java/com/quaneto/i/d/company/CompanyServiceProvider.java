/*
 * Dagger factory that builds a new CompanyService on each get call, reading the ApiServiceProvider
 * from its Provider at that moment rather than when the factory is constructed.
 */
package com.quaneto.i.d.company;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyServiceProvider
        implements Factory<CompanyService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public CompanyServiceProvider(Provider<ApiServiceProvider> restApiProvider) {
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
  public static CompanyServiceProvider create(Provider<ApiServiceProvider> restApiProvider) {
    return new CompanyServiceProvider(restApiProvider);
  }

  /** Proxies {@link CompanyService#CompanyService( ApiServiceProvider)}. */
  public static CompanyService provideInstance(
          Provider<ApiServiceProvider> restApiProvider) {
    // Shared by get and callable without a factory instance; the Provider is queried again on each
    // call.
    return new CompanyService(restApiProvider.get());
  }
}
