/*
 * Supplies the OkHttp HttpLoggingInterceptor by asking AppModule.httpLoggingInterceptor for it on
 * each get call, with no other dependency.
 */
package com.quaneto.di.provider;

import com.quaneto.app.di.component.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The HTTP logging interceptor of the API clients.
 */
public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    /**
     * Sole input; the factory passes no arguments into the module method.
     */
    private final AppModule module;

    public HttpLoggingInterceptorFactory(AppModule module) {
        this.module = module;
    }

    public static HttpLoggingInterceptorFactory create(AppModule module) {
        return new HttpLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor proxyProvide(AppModule module) {
        // A null return fails fast with a NullPointerException instead of being handed to the
        // caller.
        return Preconditions.checkNotNull(module.httpLoggingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpLoggingInterceptor get() {
        return proxyProvide(module);
    }
}
