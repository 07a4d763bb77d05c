/*
 * Runs checkout through the BlueSnap library by putting the fetched client token on the BlueSnap
 * service and launching a restyled checkout activity with a payment request that holds the price
 * and the currency code from resources. The Fragment and Activity overloads differ only in which
 * component starts the activity and so receives its result.
 */
package com.quaneto.presentation.app.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bluesnap.androidapi.models.PaymentRequest;
import com.bluesnap.androidapi.services.BlueSnapService;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.payment.PurchaseOrder;
import com.sarcs.members.R;

public class BlueSnapPaymentProvider extends BasePaymentProvider {

    BlueSnapPaymentProvider(PaymentRepository paymentRepository, Context context) {
        super(paymentRepository, context);
    }

    @Override
    protected String getProviderName() {
        return "bluesnap";
    }

    @Override
    protected int getProviderId() {
        // The base class attaches this id to every token callback so callers can tell which
        // provider answered.
        return 0;
    }

    @Override
    public void startPayment(Fragment fragment, double price, String token, PurchaseOrder purchaseOrder) {
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setAmount(price);
        paymentRequest.setCurrencyNameCode(fragment.getResources().getString(R.string.currency_label_iso));
        // Needs an attached fragment, as getActivity is dereferenced here; the result comes back
        // to the fragment with request code 1.
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), CBluesnapCheckoutActivity.class);
        // The token goes onto the shared BlueSnapService instance rather than into the intent.
        BlueSnapService.getInstance().setup(token);
        intent.putExtra("com.bluesnap.intent.BSNAP_PAYMENT_REQUEST", paymentRequest);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void startPayment(Activity activity, double price, String token, PurchaseOrder purchaseOrder) {
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setAmount(price);
        paymentRequest.setCurrencyNameCode(activity.getResources().getString(R.string.currency_label_iso));
        Intent intent = new Intent(activity.getApplicationContext(), CBluesnapCheckoutActivity.class);
        BlueSnapService.getInstance().setup(token);
        intent.putExtra("com.bluesnap.intent.BSNAP_PAYMENT_REQUEST", paymentRequest);
        activity.startActivityForResult(intent, 1);
    }
}
