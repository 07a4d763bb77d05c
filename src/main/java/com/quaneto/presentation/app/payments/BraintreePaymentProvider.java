package com.quaneto.presentation.app.payments;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.utils.IntentFactory;

/**
 * Opens a Braintree checkout screen built by IntentFactory from the purchase order.
 */
public class BraintreePaymentProvider extends BasePaymentProvider {

    BraintreePaymentProvider(PaymentRepository paymentRepository, Context context) {
        super(paymentRepository, context);
    }

    @Override
    protected String getProviderName() {
        return "braintree";
    }

    /**
     * Id 3 tags this provider's callbacks and errors.
     */
    @Override
    protected int getProviderId() {
        return 3;
    }

    @Override
    public void startPayment(Fragment fragment, double price, String token, PurchaseOrder purchaseOrder) {
        fragment.startActivityForResult(
                IntentFactory.braintreeCheckoutIntent(fragment.getActivity(), price, token, purchaseOrder.itemTitle),
                3172
        );
    }

    @Override
    public void startPayment(Activity activity, double price, String token, PurchaseOrder purchaseOrder) {
        activity.startActivityForResult(
                IntentFactory.braintreeCheckoutIntent(activity, price, token, purchaseOrder.itemTitle),
                3172
        );
    }
}
