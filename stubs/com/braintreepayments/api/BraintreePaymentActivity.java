// Stand-in for Braintree Drop-in v2's BraintreePaymentActivity (com.braintreepayments.api:drop-in
// 2.x, which no registry serves; the served braintree 2.22.0 lacks it). A billing service
// stand-in: no payment is taken, and the checkout answers unpaid (RESULT_CANCELED). Only a test's
// own call to answerForTest sets another answer: then the next checkout that has a checkout request
// with a client token hands that nonce to onPaymentMethodNonceCreated, which returns it with
// RESULT_OK under "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE".
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreePaymentActivity extends Activity {
    private static final String EXTRA_CHECKOUT_REQUEST = "com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST";
    private static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";

    private static PaymentMethodNonce testAnswer;

    /** Test hook: the nonce the next checkout creates; null restores the unpaid answer. */
    public static void answerForTest(PaymentMethodNonce nonce) {
        testAnswer = nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentRequest request = (PaymentRequest) getIntent().getSerializableExtra(EXTRA_CHECKOUT_REQUEST);
        PaymentMethodNonce answer = testAnswer;
        testAnswer = null;
        if (request != null && request.getPrimaryDescription() != null) {
            setTitle(request.getPrimaryDescription());
        }
        if (answer != null && request != null && request.getClientToken() != null) {
            onPaymentMethodNonceCreated(answer);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Returns the nonce to the caller as the checkout's result. */
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_METHOD_NONCE, paymentMethodNonce));
        finish();
    }
}
