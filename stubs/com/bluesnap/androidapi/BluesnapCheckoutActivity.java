// Stand-in for the BlueSnap Android SDK's BluesnapCheckoutActivity (com.bluesnap:bluesnap-android-int,
// which no registry serves). A billing service stand-in: no payment is taken, and the checkout
// answers unpaid (RESULT_CANCELED). Only a test's own call to answerForTest sets another answer:
// then the next checkout that has a PaymentRequest and a set-up BlueSnapService returns RESULT_OK
// with that PaymentResult under "com.bluesnap.intent.BSNAP_PAYMENT_RESULT".
package com.bluesnap.androidapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bluesnap.androidapi.models.PaymentRequest;
import com.bluesnap.androidapi.models.PaymentResult;
import com.bluesnap.androidapi.services.BlueSnapService;

public class BluesnapCheckoutActivity extends Activity {
    private static final String EXTRA_PAYMENT_REQUEST = "com.bluesnap.intent.BSNAP_PAYMENT_REQUEST";
    private static final String EXTRA_PAYMENT_RESULT = "com.bluesnap.intent.BSNAP_PAYMENT_RESULT";

    private static PaymentResult testAnswer;

    /** Test hook: the result the next checkout returns as paid; null restores the unpaid answer. */
    public static void answerForTest(PaymentResult result) {
        testAnswer = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentRequest request = (PaymentRequest) getIntent().getSerializableExtra(EXTRA_PAYMENT_REQUEST);
        PaymentResult answer = testAnswer;
        testAnswer = null;
        if (answer != null && request != null && BlueSnapService.getInstance().isSetUp()) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_RESULT, answer));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
