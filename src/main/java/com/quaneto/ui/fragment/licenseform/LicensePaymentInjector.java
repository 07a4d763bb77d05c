package com.quaneto.ui.fragment.licenseform;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;

/**
 * Assigns the injected fields directly. They are package-private, so this class must stay in the
 * fragment's package.
 */
public final class LicensePaymentInjector implements MembersInjector<LicensePaymentFragment> {
  public static void injectPaymentService(LicensePaymentFragment instance,
      PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectTracker(LicensePaymentFragment instance, CleverTapEventLogger tracker) {
    instance.tracker = tracker;
  }

  public static void injectPaymentCoordinator(LicensePaymentFragment instance,
      PaymentProvider paymentCoordinator) {
    instance.paymentCoordinator = paymentCoordinator;
  }
}
