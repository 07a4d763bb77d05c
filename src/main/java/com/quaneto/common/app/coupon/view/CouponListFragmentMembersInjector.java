/*
 * Fills CouponListFragment's tracker and presenter fields from two Providers: injectMembers calls
 * get once on each, tracker first and then presenter, and assigns the results through static
 * methods that need the fields to be package-visible.
 */
package com.quaneto.common.app.coupon.view;

import com.quaneto.h.coupon.detail.presenter.CouponItemMapper;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponListFragmentMembersInjector implements MembersInjector<CouponListFragment> {
    private final Provider<CouponItemMapper> trackerProvider;
    private final Provider<CouponListPresenter> presenterProvider;

    public CouponListFragmentMembersInjector(Provider<CouponItemMapper> trackerProvider, Provider<CouponListPresenter> presenterProvider) {
        this.trackerProvider = trackerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CouponListFragment instance) {
        // A separate get on each call means each injection receives whatever instance the provider
        // supplies, new or shared.
        injectTracker(instance, trackerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectTracker(CouponListFragment couponListFragment, CouponItemMapper tracker) {
        couponListFragment.tracker = tracker;
    }

    public static void injectPresenter(CouponListFragment couponListFragment, CouponListPresenter presenter) {
        couponListFragment.presenter = presenter;
    }
}
