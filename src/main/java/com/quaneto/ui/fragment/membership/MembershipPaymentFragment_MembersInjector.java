/*
 * Assigns the three @Inject fields of MembershipPaymentFragment: injectMembers calls get() on each
 * Provider and writes the result straight into the package-private fields, in the order payment
 * repository, event logger, payment provider. The static inject methods set a single field each
 * and are what injectMembers delegates to.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipPaymentFragment_MembersInjector implements MembersInjector<MembershipPaymentFragment> {
  /**
   * One provider per injected field; a provider may return a new or a shared instance, depending
   * on how it is bound.
   */
  private final Provider<PaymentRepository> paymentServiceProvider;
  private final Provider<CleverTapEventLogger> analyticsTrackerProvider;
  private final Provider<PaymentProvider> paymentPresenterProvider;

  public MembershipPaymentFragment_MembersInjector(Provider<PaymentRepository> paymentServiceProvider, Provider<CleverTapEventLogger> analyticsTrackerProvider, Provider<PaymentProvider> paymentPresenterProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  /**
   * Called from the payment component's inject, which the fragment invokes in onCreate before any
   * view exists.
   */
  @Override
  public void injectMembers(MembershipPaymentFragment instance) {
    injectPaymentService(instance, paymentServiceProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
  }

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
