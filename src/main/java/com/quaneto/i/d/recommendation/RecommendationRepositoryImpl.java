/*
 * Implements TextApi by forwarding to RecommendationApi; fetchById treats its argument as a full
 * URL.
 */
package com.quaneto.i.d.recommendation;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.text.TextApi;

import io.reactivex.Single;

public class RecommendationRepositoryImpl implements TextApi {
    /**
     * Set after construction by the members injector, and null until then.
     */
    ApiServiceProvider restApi;


    @Override
    public Single<String> fetchAll() {
        return restApi.getService(RecommendationApi.class).fetchRecommendations();
    }

    @Override
    public Single<String> fetchById(String url) {
        return restApi.getService(RecommendationApi.class).fetchRecommendationsUrl(url);
    }
}
