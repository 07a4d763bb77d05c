/*
 * Gson-mapped search result: "data" becomes the coupon list and "count" the total number of
 * matches across all pages.
 */
package com.quaneto.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponSearchResponse {
    @SerializedName("data")
    private List<Coupon> coupons;

    @SerializedName("count")
    private int overallCount;

    public List<Coupon> getCoupons() {
        return this.coupons;
    }

    public int getOverallCount() {
        return this.overallCount;
    }
}
