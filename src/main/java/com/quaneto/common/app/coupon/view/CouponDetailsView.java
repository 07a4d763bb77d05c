/*
 * The contract CouponDetailsActivity implements so a presenter can fill the details screen, open
 * pages or close it; finish is met by Activity's own method.
 */
package com.quaneto.common.app.coupon.view;

import android.content.Context;

import com.quaneto.h.coupon.detail.presenter.CouponDetailsModel;

public interface CouponDetailsView {
    void closeScreen();
    void finish();
    void copyPromoCode(String promoCode);
    void showCouponDetails(CouponDetailsModel model);
    void openVendorPage(String pageUrl);
    void showMessage(String text);

    void openUrl(String urlToOpen);

    Context getContext();

    void showRedeemedState(CouponDetailsModel coupon);
}
