package com.quaneto.common.app.coupon.view;

import com.quaneto.h.coupon.detail.presenter.CouponDetailPresenter;

import e.b_2;

/**
 * Sets the package-private presenter field directly; it must run before any click or lifecycle
 * call uses the presenter.
 */
public final class CouponDetailsActivityMembersInjector implements b_2<CouponDetailsActivity> {
    public static void injectPresenter(CouponDetailsActivity couponDetailsActivity, CouponDetailPresenter presenter) {
        couponDetailsActivity.presenter = presenter;
    }
}
