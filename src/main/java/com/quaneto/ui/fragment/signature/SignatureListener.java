/*
 * Callback for a signature result: either signed, with a string, or cancelled.
 */
package com.quaneto.ui.fragment.signature;

public interface SignatureListener {
    void onSigned(String signature);

    void onCancel();
}
