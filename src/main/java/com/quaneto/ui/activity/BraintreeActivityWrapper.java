/*
 * Extends the Braintree payment activity so that a created payment method is passed on only when
 * its type label is Visa or MasterCard. Any other label finishes the activity with result code 99
 * and an exception stored under the drop-in error-message extra.
 */
package com.quaneto.ui.activity;

import android.content.Intent;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreeActivityWrapper extends BraintreePaymentActivity
{
    // Only Visa and Mastercard cards are accepted; anything else finishes with an error result
    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodInfo)
    {
        String cardType = paymentMethodInfo.getTypeLabel();
        // The comparison ignores case, and a null label matches neither.
        if ("Visa".equalsIgnoreCase(cardType) || "MasterCard".equalsIgnoreCase(cardType))
        {
            super.onPaymentMethodNonceCreated(paymentMethodInfo);
        }
        else
        {
            setResult(99, new Intent()
                .putExtra("com.braintreepayments.api.dropin.EXTRA_ERROR_MESSAGE",
                    new IllegalArgumentException("Only Visa and Mastercard are supported")));
            finish();
        }
    }
}
