package com.quaneto.k.subscription;

import g.b.z;

/**
 * Six lookups, each taking a single string key and giving String-typed results.
 */
public interface TextLookupApi {

    z<String> fetchCode(String code);

    z<String> fetchName(String name);

    z<String> fetchSummary(String summary);

    z<String> fetchTitle(String title);

    z<String> fetchDetail(String detail);

    z<String> fetchLabel(String label);
}
