package com.quaneto.h.coupon.detail.presenter;

import e.c.b_2;

/**
 * Builds the presenter without dependencies; the injector supplies them afterwards.
 */
public final class CouponListPresenterFactory implements b_2<CouponListPresenter> {
  public static CouponListPresenter create() {
    return new CouponListPresenter();
  }
}
