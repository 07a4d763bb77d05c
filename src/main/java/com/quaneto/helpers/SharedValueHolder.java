/*
 * Process-wide single holder of one untyped value; reading an unset or null value stores Boolean
 * false and returns it.
 */
package com.quaneto.helpers;

public class SharedValueHolder {
    private Object value;
    private static final SharedValueHolder instance = new SharedValueHolder();

    private SharedValueHolder() {
    }

    public static SharedValueHolder getInstance() {
        return instance;
    }

    public Object getValue() {
        if (value == null)
            value = new Boolean(false);
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
