/*
 * Implements TextLookupApi by forwarding each call, unchanged, to the same-named
 * SubscriptionRestApi method, looking up the Retrofit service through restApi on every call. The
 * constructor takes no arguments, so restApi must be assigned before any method is called;
 * SubscriptionServiceFactory does this.
 */
package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.subscription.TextLookupApi;

import io.reactivex.Single;

public class SubscriptionService implements TextLookupApi {

    /**
     * Null until injected. Every method dereferences it.
     */
    ApiServiceProvider restApi;

    public SubscriptionService() {
    }

    @Override
    public Single<String> cancelSubscription(String userId) {
        return restApi.getService(SubscriptionRestApi.class).cancelSubscription(userId);
    }

    @Override
    public Single<String> getResource(String url) {
        return restApi.getService(SubscriptionRestApi.class).getResource(url);
    }

    @Override
    public Single<String> fetchResource(String url) {
        return restApi.getService(SubscriptionRestApi.class).fetchResource(url);
    }

    @Override
    public Single<String> shareItems(String itemsIds) {
        return restApi.getService(SubscriptionRestApi.class).shareItems(itemsIds);
    }

    @Override
    public Single<String> loadResource(String url) {
        return restApi.getService(SubscriptionRestApi.class).loadResource(url);
    }

    @Override
    public Single<String> createSubscription(String userId) {
        return restApi.getService(SubscriptionRestApi.class).createSubscription(userId);
    }
}
