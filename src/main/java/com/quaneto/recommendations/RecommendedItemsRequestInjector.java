package com.quaneto.recommendations;

import com.quaneto.text.TextApi;

import e.b_2;

public final class RecommendedItemsRequestInjector implements b_2<RecommendedItemsRequest> {
    /**
     * Assigns the package-private api field directly; call this before the request is built.
     */
    public static void injectApi(RecommendedItemsRequest instance, TextApi api) {
        instance.api = api;
    }
}
