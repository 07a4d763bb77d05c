package com.quaneto.common.app.coupon.filter.view;

import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenter;

import dagger.MembersInjector;

/**
 * Writes the package-private presenter field directly, which is why that field is not private.
 */
public final class CouponFilterInjector implements MembersInjector<CouponFilterActivity> {
  public static void injectPresenter(CouponFilterActivity activity, CouponFilterPresenter presenter) {
    activity.presenter = presenter;
  }
}
