/*
 * Dagger factory for the support repository. get builds a new repository on every call and
 * resolves the API provider at that moment. create only wraps a provider in a new factory and
 * builds nothing.
 */
package com.quaneto.api.support;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportRepositoryFactory implements Factory<SupportRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public SupportRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public SupportRepository get() {
    return newSupportRepository(restApiProvider);
  }

  public static SupportRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new SupportRepositoryFactory(restApiProvider);
  }

  /**
   * Proxies {@link SupportRepository#SupportRepository} constructor.
   */
  public static SupportRepository newSupportRepository(Provider<ApiServiceProvider> restApi) {
    return new SupportRepository(restApi.get());
  }
}
