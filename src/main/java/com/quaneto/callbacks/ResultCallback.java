package com.quaneto.callbacks;

/**
 * Told whether a load finished or failed.
 */
public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
