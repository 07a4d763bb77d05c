/*
 * Retrofit declarations for creating and cancelling a user's subscription by id, sharing items
 * through a JSON POST, and three GETs whose whole address the caller supplies.
 */
package com.quaneto.i.d.subscription;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface SubscriptionRestApi {

    //subscribe
    @Headers("Content-type: application/json")
    @POST("users/{id}/subscription")
    Single<String> createSubscription(@Path("id") String userId);

    //cancel
    @DELETE("users/{id}/subscription")
    Single<String> cancelSubscription(@Path("id") String userId);

    @GET
    Single<String> getResource(@Url String url);

    @GET
    Single<String> fetchResource(@Url String url);

    @Headers("Content-type: application/json")
    @POST("base-items/share")
    Single<String> shareItems(@Body String itemsIds);

    @GET
    Single<String> loadResource(@Url String url);
}
