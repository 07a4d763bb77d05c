package com.quaneto.h.coupon.detail.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.coupon.CouponRepository;

import e.b_2;

/**
 * Sets package-private fields; couponRepository is needed before any load, analytics before
 * onCouponClicked.
 */
public final class CouponListPresenterInjector implements b_2<CouponListPresenter> {
  public static void injectCouponRepository(CouponListPresenter instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectAnalytics(CouponListPresenter instance,
      CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
