/*
 * Dagger factory that builds a CancelRepository from the provided ApiServiceProvider.
 */
package com.quaneto.api.common.cancel;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.quaneto.i.network.ApiServiceProvider;

public final class CancelRepositoryFactory implements Factory<CancelRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public CancelRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public CancelRepository get() {
    // Builds a fresh repository on every get, and nothing is cached here.
    return provideInstance(restApiProvider);
  }

  public static CancelRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new CancelRepositoryFactory(restApiProvider);
  }

  /**
   * The provider is read at build time, so each instance gets whatever ApiServiceProvider the
   * provider returns then.
   */
  public static CancelRepository provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    return new CancelRepository(restApiProvider.get());
  }
}
