// Stand-in for Braintree Drop-in v2's PaymentRequest (com.braintreepayments.api:drop-in 2.x, which
// no registry serves; the served braintree 2.22.0 lacks it). The checkout request that
// BraintreePaymentActivity receives: client token, amount and the texts it shows.
package com.braintreepayments.api;

import java.io.Serializable;

public class PaymentRequest implements Serializable {
    private String clientToken;
    private String amount;
    private String submitButtonText;
    private String currencyCode;
    private String primaryDescription;

    public PaymentRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public PaymentRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public PaymentRequest submitButtonText(String submitButtonText) {
        this.submitButtonText = submitButtonText;
        return this;
    }

    public PaymentRequest currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public PaymentRequest primaryDescription(String primaryDescription) {
        this.primaryDescription = primaryDescription;
        return this;
    }

    String getClientToken() {
        return clientToken;
    }

    String getPrimaryDescription() {
        return primaryDescription;
    }
}
