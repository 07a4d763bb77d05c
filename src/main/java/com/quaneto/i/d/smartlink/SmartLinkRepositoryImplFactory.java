/*
 * Dagger factory for SmartLinkRepositoryImpl using constructor injection. On each get, the stored
 * provider is asked for an ApiServiceProvider, and that value goes straight to the constructor, so
 * every call yields a new repository.
 */
package com.quaneto.i.d.smartlink;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartLinkRepositoryImplFactory implements Factory<SmartLinkRepositoryImpl> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public SmartLinkRepositoryImplFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static SmartLinkRepositoryImplFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new SmartLinkRepositoryImplFactory(restApiProvider);
  }

  public static SmartLinkRepositoryImpl newInstance(Provider<ApiServiceProvider> restApiProvider) {
    return new SmartLinkRepositoryImpl(restApiProvider.get());
  }

  @Override
  public SmartLinkRepositoryImpl get() {
    return newInstance(restApiProvider);
  }
}
