/*
 * Builds a "Products" donation event. The unit cost is a long, the total is a double, and the gift
 * flag is always "No".
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class ProductDonationEvent extends CleverTapEventBase {
    public ProductDonationEvent(
        String productName,
        long amount,
        int quantity,
        double total,
        String currency,
        String paymentMethod) {
        super("Products");
        putParam("Donation Type", "Products");
        putParam("Donation Title", productName);
        // The caller supplies the total; it is not computed here from amount and quantity.
        putParam("Cost", amount);
        putParam("Qty", quantity);
        putParam("Amount", total);
        putParam("Currency", currency);
        putParam("Gift", "No");
        putParam("Payment Method", paymentMethod);
    }
}
