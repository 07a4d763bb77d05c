/*
 * Dagger factory that builds a CouponListPresenter with its no-argument constructor, leaving the
 * fields to the members injector.
 */
package com.quaneto.h.coupon.detail.presenter;

import dagger.internal.Factory;

public final class CouponListPresenterFactory implements Factory<CouponListPresenter> {
  public static CouponListPresenter create() {
    return new CouponListPresenter();
  }

  @Override
  public CouponListPresenter get() {
    return create();
  }
}
