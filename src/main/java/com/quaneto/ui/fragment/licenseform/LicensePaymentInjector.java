/*
 * Dagger members injector that fills the payment fragment's three injected fields from providers.
 * On every call, injectMembers asks each provider for an instance and assigns the repository,
 * event logger and payment provider, in that order.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LicensePaymentInjector implements MembersInjector<LicensePaymentFragment> {
  private final Provider<PaymentRepository> paymentServiceProvider;
  private final Provider<CleverTapEventLogger> trackerProvider;
  private final Provider<PaymentProvider> paymentCoordinatorProvider;

  public LicensePaymentInjector(Provider<PaymentRepository> paymentServiceProvider, Provider<CleverTapEventLogger> trackerProvider, Provider<PaymentProvider> paymentCoordinatorProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.trackerProvider = trackerProvider;
    this.paymentCoordinatorProvider = paymentCoordinatorProvider;
  }

  @Override
  public void injectMembers(LicensePaymentFragment instance) {
    injectPaymentService(instance, paymentServiceProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectPaymentCoordinator(instance, paymentCoordinatorProvider.get());
  }

  /**
   * Each static setter writes one field, so a single dependency can be assigned alone; the fields
   * must stay visible to this package for these writes to compile.
   */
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
