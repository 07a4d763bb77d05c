/*
 * Creates PaymentRepositoryImpl for injection, passing the ApiServiceProvider through the
 * constructor rather than through a members injector.
 */
package com.quaneto.api.common.payment;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PaymentRepositoryImpl> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public PaymentRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override public PaymentRepositoryImpl get() {
    // Every get() builds a new repository and reads the provider again.
    return newInstance(restApiProvider);
  }

  public static PaymentRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new PaymentRepositoryFactory(restApiProvider);
  }

  public static PaymentRepositoryImpl newInstance(Provider<ApiServiceProvider> restApiProvider) {
    return new PaymentRepositoryImpl(restApiProvider.get());
  }
}
