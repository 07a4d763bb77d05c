package com.quaneto.common.app.coupon.view;

import com.quaneto.h.coupon.detail.presenter.CouponItemMapper;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenter;

import dagger.MembersInjector;

/**
 * Sets the package-private fields. Both must be set before onAttach uses the tracker and
 * onCreateView uses the presenter.
 */
public final class CouponListFragmentMembersInjector implements MembersInjector<CouponListFragment> {
    public static void injectTracker(CouponListFragment couponListFragment, CouponItemMapper tracker) {
        couponListFragment.tracker = tracker;
    }

    public static void injectPresenter(CouponListFragment couponListFragment, CouponListPresenter presenter) {
        couponListFragment.presenter = presenter;
    }
}
