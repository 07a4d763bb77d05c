/*
 * Dagger factory for TextLookupApi: get() pulls a SubscriptionService from its provider, passes it
 * to AppModule.bindTextLookupApi, and null-checks the result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.subscription.SubscriptionService;
import com.quaneto.k.subscription.TextLookupApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the subscription service as the text lookup API.
 */
public final class TextLookupApiFactory implements Factory<TextLookupApi> {
    private final AppModule module;
    /**
     * Stored as given and resolved only when get() runs.
     */
    private final Provider<SubscriptionService> subscriptionServiceProvider;

    public TextLookupApiFactory(AppModule module, Provider<SubscriptionService> subscriptionServiceProvider) {
        this.module = module;
        this.subscriptionServiceProvider = subscriptionServiceProvider;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static TextLookupApiFactory create(AppModule module, Provider<SubscriptionService> subscriptionServiceProvider) {
        return new TextLookupApiFactory(module, subscriptionServiceProvider);
    }

    public static TextLookupApi proxyProvide(AppModule module, SubscriptionService subscriptionService) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindTextLookupApi(subscriptionService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TextLookupApi get() {
        // The service is resolved before the module call; neither is kept.
        return proxyProvide(module, subscriptionServiceProvider.get());
    }
}
