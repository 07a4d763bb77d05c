/*
 * Supplies an OkHttp Interceptor by calling AppModule.networkInterceptor on every get; nothing
 * else is injected.
 */
package com.quaneto.di.provider;

import com.quaneto.app.di.component.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The network interceptor every client adds.
 */
public final class NetworkInterceptorFactory implements Factory<Interceptor> {
    private final AppModule module;

    public NetworkInterceptorFactory(AppModule module) {
        this.module = module;
    }

    public static NetworkInterceptorFactory create(AppModule module) {
        return new NetworkInterceptorFactory(module);
    }

    public static Interceptor proxyProvide(AppModule module) {
        // The interceptor is returned as produced; a null result throws a NullPointerException
        // with this message instead of being handed on.
        return Preconditions.checkNotNull(module.networkInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call goes back to the module, so whether callers share one interceptor is decided by
     * networkInterceptor.
     */
    @Override
    public Interceptor get() {
        return proxyProvide(module);
    }
}
