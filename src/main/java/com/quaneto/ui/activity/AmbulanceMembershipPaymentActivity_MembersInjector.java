/*
 * Fills two fields of an AmbulanceMembershipPaymentActivity. The constructor keeps one provider
 * per field. injectMembers asks each provider for a value once and passes it to the matching
 * static setter. The setters can also be called on their own, for example in tests.
 */
package com.quaneto.ui.activity;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of AmbulanceMembershipPaymentActivity; each inject method sets the field of its parameter type.
 */
public final class AmbulanceMembershipPaymentActivity_MembersInjector implements MembersInjector<AmbulanceMembershipPaymentActivity> {
  private final Provider<PaymentProvider> paymentPresenterProvider;
  private final Provider<PaymentRepository> paymentServiceProvider;

  public AmbulanceMembershipPaymentActivity_MembersInjector(Provider<PaymentProvider> paymentPresenterProvider, Provider<PaymentRepository> paymentServiceProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public void injectMembers(AmbulanceMembershipPaymentActivity instance) {
    // Both providers are queried on every call, so each activity instance receives whatever the
    // providers return at that moment.
    injectOpenAmbulanceActivity(instance, paymentPresenterProvider.get());
    injectOpenInAppMessage(instance, paymentServiceProvider.get());
  }

  /**
   * Writes the PaymentProvider into the activity's paymentPresenter field.
   */
  public static void injectOpenAmbulanceActivity(AmbulanceMembershipPaymentActivity instance, PaymentProvider paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  /**
   * Writes the PaymentRepository into the activity's paymentService field.
   */
  public static void injectOpenInAppMessage(AmbulanceMembershipPaymentActivity instance, PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }
}
