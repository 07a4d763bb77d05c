package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.subscription.TextLookupApi;

import io.reactivex.Single;

/**
 * Each call resolves SubscriptionRestApi through restApi again and passes the query string on
 * unchanged. Nothing is cached or mapped here.
 */
public class SubscriptionService implements TextLookupApi {

    /**
     * The no-arg constructor leaves this null. SubscriptionServiceMembersInjector.injectRestApi
     * must assign it before any fetch method runs.
     */
    ApiServiceProvider restApi;

    public SubscriptionService() {
    }

    @Override
    public Single<String> fetchName(String query) {
        return restApi.getService(SubscriptionRestApi.class).cancelSubscription(query);
    }

    @Override
    public Single<String> fetchCode(String query) {
        return restApi.getService(SubscriptionRestApi.class).getResource(query);
    }

    @Override
    public Single<String> fetchLabel(String query) {
        return restApi.getService(SubscriptionRestApi.class).fetchResource(query);
    }

    @Override
    public Single<String> fetchTitle(String query) {
        return restApi.getService(SubscriptionRestApi.class).shareItems(query);
    }

    @Override
    public Single<String> fetchSummary(String query) {
        return restApi.getService(SubscriptionRestApi.class).loadResource(query);
    }

    @Override
    public Single<String> fetchDetail(String query) {
        return restApi.getService(SubscriptionRestApi.class).createSubscription(query);
    }
}
