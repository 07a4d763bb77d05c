package com.quaneto.deeplink.handler;

import java.util.HashMap;

/**
 * Starts the key/value data that goes with a shared deep link. Each call returns a new, empty map.
 */
public class AnalyticsParams {

    public static HashMap<String, String> create() {
        return new HashMap<>();
    }
}
