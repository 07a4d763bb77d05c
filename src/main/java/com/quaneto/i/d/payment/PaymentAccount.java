/*
 * Holds the id, business number and account number returned by a checkout or enrollment call; it
 * exposes only getters.
 */
package com.quaneto.i.d.payment;

public class PaymentAccount {
    private String id;
    private String businessNumber;
    private String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getId() {
        return id;
    }
}
