package com.quaneto.coupon;

import com.quaneto.model.PagedList;

import g.b.b_2;
import g.b.z;

public interface CouponRepository {
    b_2 createCoupon(Coupon coupon);

    b_2 updateCoupon(String id, Coupon coupon);

    /**
     * skip and take page the results. The filter must carry a sort order and a percent range.
     */
    z<PagedList<Coupon>> searchCoupons(String term, CouponSearchFilter filter, String sellerId, int skip, int take);

    b_2 deleteCoupon(String couponId, String organizationId);

    b_2 checkoutCoupon(String couponId);

    z<Coupon> getCoupon(String couponId);

    @SuppressWarnings("unused")
    z<Range<Integer>> getDiscountRange(String term);
}
