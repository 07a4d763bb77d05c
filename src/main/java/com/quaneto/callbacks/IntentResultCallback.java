package com.quaneto.callbacks;

import android.content.Intent;

/**
 * Starts an activity for a result on behalf of a view, so the result comes back to its host.
 */
public interface IntentResultCallback {

    void startForResult(Intent intent, int requestCode);
}
