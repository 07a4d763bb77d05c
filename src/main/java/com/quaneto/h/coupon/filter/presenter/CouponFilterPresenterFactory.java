/*
 * Dagger factory that creates a CouponFilterPresenter through its package-private constructor; the
 * repository and logger are set later by the members injector.
 */
package com.quaneto.h.coupon.filter.presenter;

import dagger.internal.Factory;

public final class CouponFilterPresenterFactory implements Factory<CouponFilterPresenter> {
  public static CouponFilterPresenter create() {
    return new CouponFilterPresenter();
  }

  @Override
  public CouponFilterPresenter get() {
    return create();
  }
}
