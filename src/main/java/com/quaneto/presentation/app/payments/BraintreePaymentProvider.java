/*
 * Uses the shared token step with the name braintree and the id 3; its checkout launch takes only
 * the purchase order, leaving the price and token unused.
 */
package com.quaneto.presentation.app.payments;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.utils.IntentFactory;

/**
 * Opens the payment status screen for the purchase order, which starts the Braintree checkout.
 */
public class BraintreePaymentProvider extends BasePaymentProvider {

    BraintreePaymentProvider(PaymentRepository paymentRepository, Context context) {
        super(paymentRepository, context);
    }

    @Override
    protected String getProviderName() {
        return "braintree";
    }

    @Override
    protected int getProviderId() {
        return 3;
    }

    @Override
    public void startPayment(Fragment fragment, double price, String token, PurchaseOrder purchaseOrder) {
        // The result returns to the fragment's onActivityResult under request code 3172, and the
        // fragment must be attached for getActivity to supply a context.
        fragment.startActivityForResult(
                IntentFactory.walletItemDetailsIntent(fragment.getActivity(), purchaseOrder),
                3172
        );
    }

    @Override
    public void startPayment(Activity activity, double price, String token, PurchaseOrder purchaseOrder) {
        // Same launch from an activity, which then receives the 3172 result itself.
        activity.startActivityForResult(
                IntentFactory.walletItemDetailsIntent(activity, purchaseOrder),
                3172
        );
    }
}
