/*
 * Data-access contract for coupons that returns RxJava types; CouponRepositoryImpl implements it
 * over CouponApi.
 */
package com.quaneto.coupon;

import com.quaneto.model.PagedList;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface CouponRepository {
    Completable createCoupon(Coupon coupon);

    Completable updateCoupon(String id, Coupon coupon);

    Single<PagedList<Coupon>> searchCoupons(String term, CouponSearchFilter filter, String sellerId, int skip, int take);

    Completable deleteCoupon(String couponId, String organizationId);

    Completable checkoutCoupon(String couponId);

    Single<Coupon> getCoupon(String couponId);

    /**
     * The implementation uses this argument as an organization id for a search, not as a search
     * term.
     */
    @SuppressWarnings("unused")
    Single<Range<Integer>> getDiscountRange(String term);
}
