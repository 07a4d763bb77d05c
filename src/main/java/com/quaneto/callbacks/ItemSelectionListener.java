package com.quaneto.callbacks;

import com.quaneto.i.d.payment.PaymentCharge;

/**
 * Receives the charge a payment page selected.
 */
public interface ItemSelectionListener {

    void onItemClick(PaymentCharge item);
}
