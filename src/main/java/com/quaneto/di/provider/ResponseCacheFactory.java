package com.quaneto.di.provider;

import android.content.Context;

import com.quaneto.api.network.cache.ResponseCache;

import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

/**
 * Builds the response cache in the application's cache directory, in a folder named after its
 * size so that a changed size starts a fresh cache.
 */
public final class ResponseCacheFactory implements Factory<ResponseCache> {
    private final Provider<Context> contextProvider;
    private final Provider<Integer> cacheSizeProvider;

    public ResponseCacheFactory(Provider<Context> contextProvider, Provider<Integer> cacheSizeProvider) {
        this.contextProvider = contextProvider;
        this.cacheSizeProvider = cacheSizeProvider;
    }

    public static ResponseCacheFactory create(Provider<Context> contextProvider, Provider<Integer> cacheSizeProvider) {
        return new ResponseCacheFactory(contextProvider, cacheSizeProvider);
    }

    public static ResponseCache newInstance(Context context, Integer cacheSize) {
        return new ResponseCache(new File(context.getCacheDir(), "responses-" + cacheSize));
    }

    @Override
    public ResponseCache get() {
        return newInstance(contextProvider.get(), cacheSizeProvider.get());
    }
}
