package com.quaneto.api.common.payment;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a new repository rather than returning a shared one.
 */
public final class PaymentRepositoryFactory implements b_2<PaymentRepositoryImpl> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public PaymentRepositoryFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override public PaymentRepositoryImpl get() {
    return newInstance(restApiProvider);
  }

  public static PaymentRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new PaymentRepositoryFactory(restApiProvider);
  }

  /**
   * Reads restApiProvider exactly once, when the repository is built; later provider changes do
   * not reach that repository.
   */
  public static PaymentRepositoryImpl newInstance(a_2<ApiServiceProvider> restApiProvider) {
    return new PaymentRepositoryImpl(restApiProvider.get());
  }
}
