package com.quaneto.api.common.payment;

import com.quaneto.orm.feed.Payment;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declarations of the payment endpoints: a paged list per user, plus single donation and
 * order lookups by id.
 */
public interface PaymentApi {
    /**
     * Every argument is a String. Retrofit puts userId and paymentType into the path, sends locale
     * as the "name" query parameter and omits query parameters whose value is null.
     */
    @GET("payments/users/{id}/{type}")
    Single<PaymentListResponse> getUserPayments(
            @Path("id") String userId,
            @Path("type") String paymentType,
            @Query("skip") String skip,
            @Query("take") String take,
            @Query("name") String locale);

    @GET("payments/donations/{id}")
    Single<Payment> getDonation(@Path("id") String paymentId);

    @GET("payments/orders/{id}")
    Single<Payment> getOrder(@Path("id") String paymentId);
}
