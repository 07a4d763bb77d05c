// Stand-in for the BlueSnap Android SDK's PaymentResult (com.bluesnap:bluesnap-android-int, which
// no registry serves). The outcome of a completed checkout: the shopper's name.
package com.bluesnap.androidapi.models;

import java.io.Serializable;

public class PaymentResult implements Serializable {
    private final String shopperFirstName;
    private final String shopperLastName;

    public PaymentResult(String shopperFirstName, String shopperLastName) {
        this.shopperFirstName = shopperFirstName;
        this.shopperLastName = shopperLastName;
    }

    public String getShopperFirstName() {
        return shopperFirstName;
    }

    public String getShopperLastName() {
        return shopperLastName;
    }
}
