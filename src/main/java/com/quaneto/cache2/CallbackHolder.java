/*
 * Eagerly created singleton, reached through getInstance, that holds one Callback; setCallback
 * replaces any earlier one, and getCallback returns null until one is set.
 */
package com.quaneto.cache2;

public class CallbackHolder {
    private final static CallbackHolder instance = new CallbackHolder();

    private Callback callback;

    private CallbackHolder() {
    }

    public static CallbackHolder getInstance() {
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void handleEvent(CallbackEvent e) {

    }
}
