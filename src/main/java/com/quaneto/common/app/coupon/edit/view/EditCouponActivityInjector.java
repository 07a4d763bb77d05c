package com.quaneto.common.app.coupon.edit.view;

import com.quaneto.h.coupon.edit.presenter.CouponEditPresenter;

import dagger.MembersInjector;

/**
 * Writes the package-private presenter field directly, which is why that field is not private.
 */
public final class EditCouponActivityInjector implements MembersInjector<EditCouponActivity> {
  public static void injectPresenter(EditCouponActivity activity, CouponEditPresenter presenter) {
    activity.presenter = presenter;
  }
}
