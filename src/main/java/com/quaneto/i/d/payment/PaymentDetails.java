/*
 * Serializable result of a Fintier checkout. Its transaction id, payment token, charge id, tenant
 * and payment type are exposed through getters. title and amount can be set afterwards.
 */
package com.quaneto.i.d.payment;

import java.io.Serializable;

public class PaymentDetails implements Serializable {
    private String transactionId;
    private String paymentToken;
    private String chargeId;
    private String paymentType;
    /**
     * A double here, while PaymentCharge keeps its amount as a string.
     */
    private double amount;
    private String tenant;
    private String title;

    /**
     * accessToken and refreshToken have neither getters nor setters in this class.
     */
    private String accessToken;
    private String refreshToken;

    /**
     * setTitle and setAmount are the only mutators; the other fields keep the values they were
     * deserialized with.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getTenant() {
        return tenant;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
