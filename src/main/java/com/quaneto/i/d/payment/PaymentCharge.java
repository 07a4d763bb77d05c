/*
 * Serializable charge record with six fields; only chargeId has an accessor.
 */
package com.quaneto.i.d.payment;

import java.io.Serializable;

public class PaymentCharge implements Serializable {
    private String amount;
    private String currency;
    private String userId;
    private PaymentStatus status;
    private String failureMessage;
    private String chargeId;

    public String getChargeId() {
        return chargeId;
    }
}
