/*
 * Contract for a payment method: requestToken delivers a client token through a callback, and
 * startPayment takes a token with the price and purchase order and launches checkout from either a
 * fragment or an activity.
 */
package com.quaneto.presentation.app.payments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quaneto.payment.PurchaseOrder;

import io.reactivex.disposables.Disposable;

public abstract class PaymentProvider {
    public abstract Disposable requestToken(PaymentCallback callback);

    public abstract void startPayment(Fragment fragment, double price, String token, PurchaseOrder purchaseOrder);

    public abstract void startPayment(Activity activity, double price, String token, PurchaseOrder purchaseOrder);
}
