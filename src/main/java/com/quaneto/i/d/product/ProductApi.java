/*
 * Retrofit endpoints for product search and preorder checkout. Both searches hard-code type=9 in
 * the path, the same value as TYPE_PRODUCT, and page with skip and take.
 */
package com.quaneto.i.d.product;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductApi {
    public static final int TYPE_PRODUCT = 9;

    @POST("preorders/product/checkout")
    Completable postCheckout(@Body CheckoutRequest request);

    @GET("search?type=9")
    Single<SearchResponse> searchOrganizationProducts(@Query("skip") int offset, @Query("take") int limit, @Query("sortBy") String sortBy, @Query("sortDir") String sortDirection, @Query("organization") String organization);

    /**
     * Retrofit leaves null values such as priceFrom, priceTo or onlyWithDiscount out of the URL,
     * and each list element becomes a repeated organizations or categories parameter.
     */
    @GET("search?type=9")
    Single<SearchResponse> searchProducts(@Query("skip") int offset, @Query("take") int limit, @Query("name") String query, @Query("price_from") Double priceFrom, @Query("price_to") Double priceTo, @Query("organizations") List<String> organizationIds, @Query("categories") List<String> categoryKeys, @Query("isWithDiscount") Boolean onlyWithDiscount, @Query("sortBy") String sortBy, @Query("sortDir") String sortDirection);
}
