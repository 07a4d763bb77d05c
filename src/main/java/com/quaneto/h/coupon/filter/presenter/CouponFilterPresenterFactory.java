package com.quaneto.h.coupon.filter.presenter;

import e.c.b_2;

/**
 * Builds the presenter without dependencies; the injector supplies them afterwards.
 */
public final class CouponFilterPresenterFactory implements b_2<CouponFilterPresenter> {
  public static CouponFilterPresenter create() {
    return new CouponFilterPresenter();
  }
}
