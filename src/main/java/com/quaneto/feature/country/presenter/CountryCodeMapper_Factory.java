/*
 * Dagger factory that builds a CountryCodeMapper from a Context provider. Each call to get() asks
 * the provider for a context and builds a new mapper.
 */
package com.quaneto.feature.country.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodeMapper_Factory implements Factory<CountryCodeMapper> {
  private final Provider<Context> contextProvider;

  public CountryCodeMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CountryCodeMapper_Factory create(Provider<Context> contextProvider) {
    return new CountryCodeMapper_Factory(contextProvider);
  }

  /**
   * The provider is read here, at build time, not when the factory is created.
   */
  public static CountryCodeMapper newInstance(Provider<Context> contextProvider) {
    return new CountryCodeMapper(contextProvider.get());
  }

  @Override
  public CountryCodeMapper get() {
    return newInstance(contextProvider);
  }
}
