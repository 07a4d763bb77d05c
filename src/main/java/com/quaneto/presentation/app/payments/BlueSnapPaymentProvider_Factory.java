/*
 * Dagger factory that builds a new BlueSnapPaymentProvider on each get call, pulling a repository
 * and a context from its two providers at that moment. create wraps the providers, and newInstance
 * constructs without a factory object; being in the same package gives it access to the
 * package-private constructor.
 */
package com.quaneto.presentation.app.payments;

import android.content.Context;

import com.quaneto.i.d.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlueSnapPaymentProvider_Factory implements Factory<BlueSnapPaymentProvider> {
  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public BlueSnapPaymentProvider_Factory(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BlueSnapPaymentProvider get() {
    return newInstance(repositoryProvider, contextProvider);
  }

  public static BlueSnapPaymentProvider_Factory create(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new BlueSnapPaymentProvider_Factory(repositoryProvider, contextProvider);
  }

  public static BlueSnapPaymentProvider newInstance(Provider<PaymentRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new BlueSnapPaymentProvider(repositoryProvider.get(), contextProvider.get());
  }
}
