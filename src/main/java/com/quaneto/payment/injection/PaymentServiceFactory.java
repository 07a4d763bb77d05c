/*
 * Turns PaymentServiceModule's choice into a Factory for PaymentProvider: get() pulls one
 * Braintree and one BlueSnap provider from its providers, lets the module pick one, and rejects a
 * null result.
 */
package com.quaneto.payment.injection;

import com.quaneto.presentation.app.payments.BlueSnapPaymentProvider;
import com.quaneto.presentation.app.payments.BraintreePaymentProvider;
import com.quaneto.presentation.app.payments.PaymentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentServiceFactory implements Factory<PaymentProvider> {
  private final PaymentServiceModule module;

  private final Provider<BraintreePaymentProvider> gatewayProvider;

  private final Provider<BlueSnapPaymentProvider> fallbackProvider;

  public PaymentServiceFactory(PaymentServiceModule module,
      Provider<BraintreePaymentProvider> gatewayProvider,
      Provider<BlueSnapPaymentProvider> fallbackProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.fallbackProvider = fallbackProvider;
  }

  public static PaymentServiceFactory create(PaymentServiceModule module,
      Provider<BraintreePaymentProvider> gatewayProvider,
      Provider<BlueSnapPaymentProvider> fallbackProvider) {
    return new PaymentServiceFactory(module, gatewayProvider, fallbackProvider);
  }

  /**
   * Both candidates are built on every call even though only one is returned, so building either
   * one must succeed for get() to succeed.
   */
  public static PaymentProvider provideService(PaymentServiceModule module,
      Provider<BraintreePaymentProvider> gatewayProvider,
      Provider<BlueSnapPaymentProvider> fallbackProvider) {
    return requireService(
        module, gatewayProvider.get(), fallbackProvider.get());
  }

  public static PaymentProvider requireService(
      PaymentServiceModule instance, BraintreePaymentProvider gateway,
      BlueSnapPaymentProvider fallback) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // selectPaymentService returns null.
    PaymentProvider paymentProvider = Preconditions.checkNotNull(instance.selectPaymentService(gateway, fallback), "Cannot return null from a non-@Nullable @Provides method");
    return (PaymentProvider) paymentProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideService(module, gatewayProvider, fallbackProvider);
  }
}
