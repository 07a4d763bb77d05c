/*
 * Receives the result of a token request, and each outcome is tagged with the id of the provider
 * that produced it.
 */
package com.quaneto.presentation.app.payments;

public interface PaymentCallback {
    void onSuccess(String token, String transactionId, int provider);

    void onError(PaymentError error, int provider);
}
