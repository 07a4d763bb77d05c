package com.quaneto.i.d.requests;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class UrlApiClientFactory implements b_2<UrlApiClient> {
    private final a_2<ApiServiceProvider> restApiProvider;

    public UrlApiClientFactory(a_2<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    @Override
    public UrlApiClient get() {
        return newUrlApiClient(restApiProvider);
    }

    public static UrlApiClientFactory create(a_2<ApiServiceProvider> restApiProvider) {
        return new UrlApiClientFactory(restApiProvider);
    }

    /**
     * Reads the provider once, and the client keeps that ApiServiceProvider in a final field for
     * its whole lifetime.
     */
    public static UrlApiClient newUrlApiClient(a_2<ApiServiceProvider> restApiProvider) {
        return new UrlApiClient(restApiProvider.get());
    }
}
