package com.quaneto.account;

/**
 * Callback for simple operations, which have only success case
 */
public interface SuccessCallback {
    /**
     * Callback in case of success
     */
    void onSuccess();
}
