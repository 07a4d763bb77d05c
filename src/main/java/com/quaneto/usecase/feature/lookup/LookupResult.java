/*
 * Holds one string set at construction and returned unchanged by getValue.
 */
package com.quaneto.usecase.feature.lookup;

public class LookupResult {
    private String value;

    public LookupResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
