package com.quaneto.ui.fragment.membership;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.presentation.app.payments.PaymentProvider;

import e.b_2;

/**
 * Static setters assign the injected fields directly, so those fields must stay visible within
 * this package.
 */
public final class MembershipPaymentFragment_MembersInjector implements b_2<MembershipPaymentFragment> {
  public static void injectPaymentService(MembershipPaymentFragment instance, PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectAnalyticsTracker(MembershipPaymentFragment instance,
      CleverTapEventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPaymentPresenter(MembershipPaymentFragment instance,
      PaymentProvider paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }
}
