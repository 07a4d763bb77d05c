/*
 * Dagger factory that builds a new BraintreePaymentProvider on each get call, pulling a repository
 * and a context from its two providers at that moment. create wraps the providers, and newInstance
 * constructs without a factory object; being in the same package gives it access to the
 * package-private constructor.
 */
package com.quaneto.presentation.app.payments;

import android.content.Context;

import com.quaneto.i.d.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BraintreePaymentProvider_Factory implements Factory<BraintreePaymentProvider> {
  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public BraintreePaymentProvider_Factory(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BraintreePaymentProvider get() {
    return newInstance(repositoryProvider, contextProvider);
  }

  public static BraintreePaymentProvider_Factory create(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new BraintreePaymentProvider_Factory(repositoryProvider, contextProvider);
  }

  public static BraintreePaymentProvider newInstance(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new BraintreePaymentProvider(repositoryProvider.get(), contextProvider.get());
  }
}
