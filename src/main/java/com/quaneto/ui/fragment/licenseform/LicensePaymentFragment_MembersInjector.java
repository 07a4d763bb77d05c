/*
 * Fills three fields of a LicensePaymentFragment from the providers given to the constructor.
 * injectMembers takes one value from each provider, in the order payment repository, event logger,
 * payment provider, and passes each to a static setter that writes the field.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of LicensePaymentFragment; each inject method sets the field of its parameter type.
 */
public final class LicensePaymentFragment_MembersInjector implements MembersInjector<LicensePaymentFragment> {
  private final Provider<PaymentRepository> paymentServiceProvider;
  private final Provider<CleverTapEventLogger> trackerProvider;
  private final Provider<PaymentProvider> paymentCoordinatorProvider;

  public LicensePaymentFragment_MembersInjector(Provider<PaymentRepository> paymentServiceProvider, Provider<CleverTapEventLogger> trackerProvider, Provider<PaymentProvider> paymentCoordinatorProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.trackerProvider = trackerProvider;
    this.paymentCoordinatorProvider = paymentCoordinatorProvider;
  }

  @Override
  public void injectMembers(LicensePaymentFragment instance) {
    // Each get runs once per injectMembers call, so the provider decides whether the value is
    // shared or new.
    injectTicketService(instance, paymentServiceProvider.get());
    injectExecutor(instance, trackerProvider.get());
    injectPresenter(instance, paymentCoordinatorProvider.get());
  }

  /**
   * injectTicketService writes the paymentService field with the PaymentRepository value.
   */
  public static void injectTicketService(LicensePaymentFragment instance, PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }

  /**
   * injectExecutor writes the tracker field with the CleverTapEventLogger that trackerProvider
   * supplies.
   */
  public static void injectExecutor(LicensePaymentFragment instance, CleverTapEventLogger tracker) {
    instance.tracker = tracker;
  }

  /**
   * injectPresenter writes the paymentCoordinator field with the PaymentProvider value.
   */
  public static void injectPresenter(LicensePaymentFragment instance, PaymentProvider paymentCoordinator) {
    instance.paymentCoordinator = paymentCoordinator;
  }
}
