/*
 * Builds a "Projects" donation event for a single project, with the gift flag fixed to "No".
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class ProjectDonationEvent extends CleverTapEventBase {
    public ProjectDonationEvent(
            String projectName,
            double amount,
            String currency,
            String paymentMethod) {
        super("Projects");
        putParam("Donation Type", "Projects");
        putParam("Donation Title", projectName);
        // One project counts as one unit, so Cost and Amount share the value: 25.0 gives Cost
        // 25.0, Qty 1 and Amount 25.0.
        putParam("Cost", amount);
        putParam("Qty", 1);
        putParam("Amount", amount);
        putParam("Currency", currency);
        putParam("Gift", "No");
        putParam("Payment Method", paymentMethod);
    }
}
