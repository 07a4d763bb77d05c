/*
 * Dagger Factory for UrlApiClient that uses constructor injection rather than a members injector.
 * The ApiServiceProvider is resolved and passed into the constructor, so the client's final field
 * is set at creation.
 */
package com.quaneto.i.d.requests;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlApiClientFactory implements Factory<UrlApiClient> {
    private final Provider<ApiServiceProvider> restApiProvider;

    public UrlApiClientFactory(Provider<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    @Override
    public UrlApiClient get() {
        return newUrlApiClient(restApiProvider);
    }

    public static UrlApiClientFactory create(Provider<ApiServiceProvider> restApiProvider) {
        return new UrlApiClientFactory(restApiProvider);
    }

    public static UrlApiClient newUrlApiClient(Provider<ApiServiceProvider> restApiProvider) {
        return new UrlApiClient(restApiProvider.get());
    }
}
