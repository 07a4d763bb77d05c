/*
 * Dagger factory for ShareApi: get() pulls an EndpointService from its provider and returns
 * AppModule.bindShareApi's result once it is known not to be null.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.endpoint.EndpointService;
import com.quaneto.usecase.model.share.ShareApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the endpoint service as the share API.
 */
public final class ShareApiFactory implements Factory<ShareApi> {
    private final AppModule module;
    /**
     * Stored as given; the service is resolved only when get() runs.
     */
    private final Provider<EndpointService> endpointServiceProvider;

    public ShareApiFactory(AppModule module, Provider<EndpointService> endpointServiceProvider) {
        this.module = module;
        this.endpointServiceProvider = endpointServiceProvider;
    }

    public static ShareApiFactory create(AppModule module, Provider<EndpointService> endpointServiceProvider) {
        return new ShareApiFactory(module, endpointServiceProvider);
    }

    public static ShareApi proxyProvide(AppModule module, EndpointService endpointService) {
        // A null result throws NullPointerException with this message instead of reaching callers.
        return Preconditions.checkNotNull(module.bindShareApi(endpointService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ShareApi get() {
        // Each call repeats the provider lookup and the module call.
        return proxyProvide(module, endpointServiceProvider.get());
    }
}
