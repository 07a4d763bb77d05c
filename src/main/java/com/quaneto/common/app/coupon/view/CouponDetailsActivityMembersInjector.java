/*
 * Sets CouponDetailsActivity's presenter field from a Provider: injectMembers asks the provider
 * once per call and assigns the result through the static injectPresenter, which needs the field
 * to be package-visible.
 */
package com.quaneto.common.app.coupon.view;

import com.quaneto.h.coupon.detail.presenter.CouponDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponDetailsActivityMembersInjector implements MembersInjector<CouponDetailsActivity> {
    private final Provider<CouponDetailPresenter> presenterProvider;

    public CouponDetailsActivityMembersInjector(Provider<CouponDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CouponDetailsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CouponDetailsActivity couponDetailsActivity, CouponDetailPresenter presenter) {
        couponDetailsActivity.presenter = presenter;
    }
}
