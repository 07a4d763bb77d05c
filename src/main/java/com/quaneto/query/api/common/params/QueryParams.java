package com.quaneto.query.api.common.params;

import java.util.HashMap;

/**
 * Builds the parameter maps that go into shared deep links.
 */
public final class QueryParams {

    private QueryParams() {
    }

    /**
     * A new, empty, modifiable map for the caller to fill.
     */
    public static HashMap<String, String> create() {
        return new HashMap<>();
    }
}
