/*
 * Dagger members injector that assigns a TextApi to the package-private api field of
 * RecommendedItemsRequest.
 */
package com.quaneto.recommendations;

import com.quaneto.text.TextApi;

import dagger.MembersInjector;

public final class RecommendedItemsRequestInjector implements MembersInjector<RecommendedItemsRequest> {
    public static void injectApi(RecommendedItemsRequest instance, TextApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<TextApi> apiProvider;

    public RecommendedItemsRequestInjector(javax.inject.Provider<TextApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(RecommendedItemsRequest instance) {
        // Must run before building, since buildUseCaseSingle calls api.fetchAll directly.
        injectApi(instance, apiProvider.get());
    }
}
