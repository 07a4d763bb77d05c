/*
 * Picks the payment provider: selectPaymentService returns the BlueSnap fallback when
 * isStubEnabled is true and the Braintree gateway otherwise, and since isStubEnabled returns
 * false, the gateway is chosen.
 */
package com.quaneto.payment.injection;

import com.quaneto.presentation.app.payments.BlueSnapPaymentProvider;
import com.quaneto.presentation.app.payments.BraintreePaymentProvider;
import com.quaneto.presentation.app.payments.PaymentProvider;

public class PaymentServiceModule {

  PaymentProvider selectPaymentService(BraintreePaymentProvider gateway, BlueSnapPaymentProvider fallback) {
    return (isStubEnabled() ? fallback : gateway);
  }

  public static boolean isStubEnabled() {
    return false;
  }

}
