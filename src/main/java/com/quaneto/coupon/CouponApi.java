/*
 * Retrofit service interface for the coupon endpoints: each method maps to one HTTP request. Calls
 * whose body is not read return an RxJava Completable, and the others return a Single holding the
 * converted response. Paths are relative to the base URL of the Retrofit instance that builds the
 * implementation, which CouponRepositoryImpl obtains through ApiServiceProvider.getService.
 */
package com.quaneto.coupon;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponApi {
    @SuppressWarnings("WeakerAccess")
    int TYPE_COUPON = 20;

    @POST("coupons")
    Completable createCoupon(@Body Coupon coupon);

    @PUT("coupons/{id}")
    Completable updateCoupon(@Path("id") String id, @Body Coupon coupon);

    /**
     * Retrofit leaves out any query parameter whose value is null and repeats a parameter once per
     * list element, so an empty list adds nothing. skip and take are primitives and are always
     * sent. For example, sellerIds [a, b] yields organizations=a&organizations=b.
     */
    @GET("search?type=20")
    Single<CouponSearchResponse> searchCoupons(@Query("skip") int skip,
                                          @Query("take") int take,
                                          @Query("name") String term,
                                          @Query("cash_discount_from") Integer discountCashMin,
                                          @Query("cash_discount_to") Integer discountCashMax,
                                          @Query("percent_discount_from") Integer discountPercentMin,
                                          @Query("percent_discount_to") Integer discountPercentMax,
                                          @Query("organizations") List<String> sellerIds,
                                          @Query("categories") List<String> categoryIds,
                                          @Query("sortBy") String sortBy,
                                          @Query("sortDir") String sortDir,
                                          @Query("isParticipant") Boolean isParticipant,
                                          @Query("statusEnum") List<String> statuses,
                                          @Query("organizationRoles") List<String> organizationRoles);

    /**
     * Narrower search on the same endpoint, scoped to one organization; fetchFirstByPrice calls it
     * with take 1 to read a single coupon.
     */
    @GET("search?type=20")
    Single<CouponSearchResponse> searchOrganizationCoupons(@Query("skip") int skip,
                                                      @Query("take") int take,
                                                      @Query("sortBy") String sortBy,
                                                      @Query("sortDir") String sortDirection,
                                                      @Query("organization") String organization,
                                                      @Query("statusEnum") List<String> statuses);

    @GET("coupons/{couponId}")
    Single<Coupon> getCoupon(@Path("couponId") String couponId);

    @SuppressWarnings("unused")
    @DELETE("coupons/{id}")
    Completable deleteCoupon(@Path("id") String couponId, @Header("Organization-Id") String organizationId);

    /**
     * PUT with no request body; only the path id identifies the coupon.
     */
    @PUT("coupons/{id}/checkout")
    Completable checkoutCoupon(@Path("id") String couponId);
}
