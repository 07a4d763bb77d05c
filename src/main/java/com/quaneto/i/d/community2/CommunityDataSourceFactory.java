/*
 * Dagger factory that builds a new CommunityDataSource on every get(), asking its Provider for an
 * ApiServiceProvider each time. create and newInstance are the static entry points, and get
 * delegates to newInstance.
 */
package com.quaneto.i.d.community2;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityDataSourceFactory implements Factory<CommunityDataSource> {
    private final Provider<ApiServiceProvider> restApiProvider;

    public CommunityDataSourceFactory(Provider<ApiServiceProvider> restApiProvider2) {
        this.restApiProvider = restApiProvider2;
    }

    public static CommunityDataSourceFactory create(Provider<ApiServiceProvider> restApiProvider2) {
        return new CommunityDataSourceFactory(restApiProvider2);
    }

    public static CommunityDataSource newInstance(Provider<ApiServiceProvider> restApiProvider2) {
        return new CommunityDataSource(restApiProvider2.get());
    }

    @Override
    public CommunityDataSource get() {
        return newInstance(this.restApiProvider);
    }
}
