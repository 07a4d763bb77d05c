/*
 * Dagger factory for CacheInterceptor that resolves the cache and the connectivity provider from
 * their Providers each time an instance is requested.
 */
package com.quaneto.i.network;

import com.quaneto.api.network.cache.ResponseCache;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheInterceptorFactory implements Factory<CacheInterceptor> {
    private final Provider<ResponseCache> cacheProvider;

    private final Provider<ConnectivityProvider> connectionStatusRepositoryProvider;

    public CacheInterceptorFactory(Provider<ResponseCache> cacheProvider, Provider<ConnectivityProvider> connectionStatusRepositoryProvider) {
        this.cacheProvider = cacheProvider;
        this.connectionStatusRepositoryProvider = connectionStatusRepositoryProvider;
    }

    @Override
    public CacheInterceptor get() {
        return newInstance(cacheProvider, connectionStatusRepositoryProvider);
    }

    public static CacheInterceptorFactory create(Provider<ResponseCache> cacheProvider, Provider<ConnectivityProvider> connectionStatusRepositoryProvider) {
        return new CacheInterceptorFactory(cacheProvider, connectionStatusRepositoryProvider);
    }

    /**
     * Each call builds a new interceptor, which opens the cache and subscribes to connectivity
     * again, so repeated get() calls yield independent instances.
     */
    public static CacheInterceptor newInstance(Provider<ResponseCache> cacheProvider, Provider<ConnectivityProvider> connectionStatusRepositoryProvider) {
        return new CacheInterceptor(cacheProvider.get(), connectionStatusRepositoryProvider.get());
    }
}
