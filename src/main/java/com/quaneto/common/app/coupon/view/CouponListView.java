/*
 * Callbacks CouponListFragment implements so a presenter can show coupons, loading, empty and
 * error states and pagination, and start the create, details, filter and sign-up flows.
 */
package com.quaneto.common.app.coupon.view;

import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponSearchFilter;

import java.util.List;

public interface CouponListView
{
    void startCreateCoupon();

    void openCouponDetails(Coupon coupon);

    void openFilter(final CouponSearchFilter filter);

    void setLoadingPagination(boolean loading);

    void showAuthPrompt();

    void onError(Throwable error);
    void hideLoading();
    void showLoading();
    void showCoupons(List<Coupon> coupons);
    void showEmptyState();
    void showNoResults();
}
