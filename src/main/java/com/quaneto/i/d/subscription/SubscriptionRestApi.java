package com.quaneto.i.d.subscription;

import g.b.z;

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
    z<String> createSubscription(@Path("id") String userId);

    //cancel
    @DELETE("users/{id}/subscription")
    z<String> cancelSubscription(@Path("id") String userId);

    @GET
    z<String> getResource(@Url String url);

    @GET
    z<String> fetchResource(@Url String url);

    /**
     * The caller's string becomes the request body as is. Only the content type header is fixed
     * here.
     */
    @Headers("Content-type: application/json")
    @POST("base-items/share")
    z<String> shareItems(@Body String itemsIds);

    @GET
    z<String> loadResource(@Url String url);
}
