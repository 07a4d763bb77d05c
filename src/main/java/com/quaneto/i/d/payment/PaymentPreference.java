/*
 * Key/value pair used as the body of the user-properties update and read back by the
 * lastPaymentMethod lookup.
 */
package com.quaneto.i.d.payment;

public class PaymentPreference {

    String key;
    String value;

    public PaymentPreference(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
