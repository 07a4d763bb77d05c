package com.quaneto.common.app.coupon.view;

import com.quaneto.h.coupon.detail.presenter.CouponDetailPresenter;

import dagger.MembersInjector;

/**
 * Sets the package-private presenter field directly; it must run before any click or lifecycle
 * call uses the presenter.
 */
public final class CouponDetailsActivityMembersInjector implements MembersInjector<CouponDetailsActivity> {
    public static void injectPresenter(CouponDetailsActivity couponDetailsActivity, CouponDetailPresenter presenter) {
        couponDetailsActivity.presenter = presenter;
    }
}
