/*
 * Writes eventTracker, paymentService and activityNavigator of PaymentStatusActivity from three
 * providers. It does this through three overloads of injectDependency, and Java picks each
 * overload by the argument's static type. It sets the same fields as
 * PaymentStatusActivity_MembersInjector, but under one overloaded name.
 */
package com.quaneto.ui.activity;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.ui.activity.unfollow.UnfollowPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of PaymentStatusActivity; each inject method sets the field of its parameter type.
 */
public final class PaymentStatusActivityInjector implements MembersInjector<PaymentStatusActivity> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<PaymentRepository> paymentServiceProvider;
  private final Provider<UnfollowPresenter> activityNavigatorProvider;

  /**
   * All three provider types differ, so passing them in the wrong order fails to compile.
   */
  public PaymentStatusActivityInjector(Provider<CleverTapEventLogger> eventTrackerProvider, Provider<PaymentRepository> paymentServiceProvider, Provider<UnfollowPresenter> activityNavigatorProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  @Override
  public void injectMembers(PaymentStatusActivity instance) {
    // The overload is chosen by the provider's type parameter, so changing a provider's type
    // changes which field receives its value.
    injectDependency(instance, eventTrackerProvider.get());
    injectDependency(instance, paymentServiceProvider.get());
    injectDependency(instance, activityNavigatorProvider.get());
  }

  public static void injectDependency(PaymentStatusActivity instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * A PaymentRepository argument binds here and lands in paymentService.
   */
  public static void injectDependency(PaymentStatusActivity instance, PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectDependency(PaymentStatusActivity instance, UnfollowPresenter activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
