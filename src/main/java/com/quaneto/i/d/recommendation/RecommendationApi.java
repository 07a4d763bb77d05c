package com.quaneto.i.d.recommendation;

import g.b.z;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecommendationApi {
    @GET("recommendations")
    z<String> fetchRecommendations();
    @GET
    z<String> fetchRecommendationsUrl(@Url String url);

}
