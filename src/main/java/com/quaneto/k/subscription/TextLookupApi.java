package com.quaneto.k.subscription;

import io.reactivex.Single;

/**
 * Six lookups, each taking a single string key and giving String-typed results.
 */
public interface TextLookupApi {

    Single<String> fetchCode(String code);

    Single<String> fetchName(String name);

    Single<String> fetchSummary(String summary);

    Single<String> fetchTitle(String title);

    Single<String> fetchDetail(String detail);

    Single<String> fetchLabel(String label);
}
