/*
 * Writes eventTracker, paymentService and activityNavigator of PaymentStatusActivity.
 * injectMembers pulls one value from each provider per call, in that order, and hands it to its
 * own static setter. injectExecutor writes eventTracker, injectPresenter writes paymentService and
 * injectRouter writes activityNavigator.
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
public final class PaymentStatusActivity_MembersInjector implements MembersInjector<PaymentStatusActivity> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<PaymentRepository> paymentServiceProvider;
  private final Provider<UnfollowPresenter> activityNavigatorProvider;

  /**
   * The provider types are all distinct, so the compiler rejects a swapped argument.
   */
  public PaymentStatusActivity_MembersInjector(Provider<CleverTapEventLogger> eventTrackerProvider, Provider<PaymentRepository> paymentServiceProvider, Provider<UnfollowPresenter> activityNavigatorProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  @Override
  public void injectMembers(PaymentStatusActivity instance) {
    // No step reads a field set by another step, so their order decides only which provider's
    // get() runs first.
    injectExecutor(instance, eventTrackerProvider.get());
    injectPresenter(instance, paymentServiceProvider.get());
    injectRouter(instance, activityNavigatorProvider.get());
  }

  /**
   * Being static, this can set eventTracker from an existing CleverTapEventLogger without building
   * the injector.
   */
  public static void injectExecutor(PaymentStatusActivity instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectPresenter(PaymentStatusActivity instance, PaymentRepository paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectRouter(PaymentStatusActivity instance, UnfollowPresenter activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
