/*
 * Builds PushRegistrationRepository objects for injection and passes the API service provider in
 * through the constructor. create wraps a provider in a new factory. Each get call returns a new
 * repository built from its own provider.get() call.
 */
package com.quaneto.i.d.push;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushRegistrationRepositoryFactory
    implements Factory<PushRegistrationRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public PushRegistrationRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PushRegistrationRepository get() {
    return newInstance(restApiProvider);
  }

  public static PushRegistrationRepositoryFactory create(
      Provider<ApiServiceProvider> restApiProvider) {
    return new PushRegistrationRepositoryFactory(restApiProvider);
  }

  public static PushRegistrationRepository newInstance(
      Provider<ApiServiceProvider> restApiProvider) {
    return new PushRegistrationRepository(restApiProvider.get());
  }
}
