/*
 * Dagger members injector that sets the package-private api field of RecommendationsSearchRequest
 * to a TextApi from its provider.
 */
package com.quaneto.recommendations;

import com.quaneto.text.TextApi;

import dagger.MembersInjector;

public final class RecommendationsSearchRequestInjector implements MembersInjector<RecommendationsSearchRequest> {
    public static void injectApi(RecommendationsSearchRequest instance, TextApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<TextApi> apiProvider;

    public RecommendationsSearchRequestInjector(javax.inject.Provider<TextApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(RecommendationsSearchRequest instance) {
        // Required before building, since buildUseCaseSingle calls api.fetchById directly.
        injectApi(instance, apiProvider.get());
    }
}
