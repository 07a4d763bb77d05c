// Stand-in for the BlueSnap Android SDK's PaymentRequest (com.bluesnap:bluesnap-android-int, which
// no registry serves). What the checkout is for: the amount and its currency.
package com.bluesnap.androidapi.models;

import java.io.Serializable;

public class PaymentRequest implements Serializable {
    private double amount;
    private String currencyNameCode;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /** ISO 4217 code of the currency, e.g. "USD". */
    public void setCurrencyNameCode(String currencyNameCode) {
        this.currencyNameCode = currencyNameCode;
    }
}
