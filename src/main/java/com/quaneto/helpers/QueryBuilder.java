/*
 * Builds a URL query string one key-value pair at a time: the first pair is prefixed with '?' and
 * every later one with '&', and toString returns the same text as build. Every overload ends in
 * the String version, which skips null or empty values, so a skipped value leaves no key behind.
 */
package com.quaneto.helpers;

import android.text.TextUtils;

import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.CollectionUtils;

import java.util.Collection;

public class QueryBuilder {

    private StringBuilder builder;

    public QueryBuilder() {
        builder = new StringBuilder();
    }

    @Override
    public String toString() {
        return build();
    }

    public QueryBuilder appendParam(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(builder.length() == 0 ? "?" : "&")
                    .append(key).append("=").append(value.replaceAll(" ", "%20"));
        }
        return this;
    }

    public QueryBuilder appendParam(String key, Object value) {
        if (value != null) {
            appendParam(key, String.valueOf(value));
        }
        return this;

    }

    /**
     * Repeats the key for each element, so key id with 1 and 2 gives ?id=1&id=2.
     */
    public QueryBuilder appendParams(String key, Collection collection) {
        if (!CollectionUtils.isNullOrEmpty(collection)) {
            for (Object value : collection) {
                appendParam(key, value);
            }
        }
        return this;
    }

    public QueryBuilder appendParams(String key, Object[] array) {
        if (!ArrayUtils2.isEmpty(array)) {
            for (Object value : array) {
                appendParam(key, value);
            }
        }
        return this;
    }

    public QueryBuilder appendParams(String key, String[] array) {
        if (!ArrayUtils2.isEmpty(array)) {
            for (String value : array) {
                // The cast routes each element through the Object overload, which skips nulls.
                appendParam(key, (Object) value);
            }
        }
        return this;
    }

    public QueryBuilder appendParams(String key, int... array) {
        if (!ArrayUtils2.isEmpty(array)) {
            for (int value : array) {
                appendParam(key, value);
            }
        }
        return this;
    }

    public String build() {
        return builder.toString();
    }
}
