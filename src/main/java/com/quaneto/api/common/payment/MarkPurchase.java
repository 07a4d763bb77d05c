/*
 * Sets a Payment's type to PURCHASE on the object itself and returns it, with one shared INSTANCE,
 * like the donation mapper.
 */
package com.quaneto.api.common.payment;

import com.quaneto.orm.feed.Payment;

import io.reactivex.functions.Function;

public final class MarkPurchase implements Function<Payment, Payment> {
    public static final Function<Payment, Payment> INSTANCE = new MarkPurchase();

    private MarkPurchase() {}

    @Override
    public Payment apply(final Payment t) throws Exception {
        t.setType(Payment.PaymentType.PURCHASE);
        return t;
    }
}
