package com.quaneto.recommendations;

import com.quaneto.text.TextApi;

import e.b_2;

public final class RecommendationsSearchRequestInjector implements b_2<RecommendationsSearchRequest> {
    /**
     * Assigns the package-private api field directly; call this before the request is built.
     */
    public static void injectApi(RecommendationsSearchRequest instance, TextApi api) {
        instance.api = api;
    }
}
