/*
 * Retrofit GETs that return the raw body as a String, from the recommendations path or from a
 * caller-given URL.
 */
package com.quaneto.i.d.recommendation;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecommendationApi {
    @GET("recommendations")
    Single<String> fetchRecommendations();
    @GET
    Single<String> fetchRecommendationsUrl(@Url String url);

}
