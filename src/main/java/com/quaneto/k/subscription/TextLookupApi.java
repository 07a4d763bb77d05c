package com.quaneto.k.subscription;

import io.reactivex.Single;

/**
 * Six calls, each taking a single string and giving String-typed results.
 */
public interface TextLookupApi {

    Single<String> getResource(String url);

    Single<String> cancelSubscription(String userId);

    Single<String> loadResource(String url);

    Single<String> shareItems(String itemsIds);

    Single<String> createSubscription(String userId);

    Single<String> fetchResource(String url);
}
