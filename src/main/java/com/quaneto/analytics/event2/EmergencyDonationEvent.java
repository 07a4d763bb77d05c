/*
 * Builds an "Emergency Alert" donation event. The donation type is fixed to that same string, and
 * the alert title, amount, currency and payment method come from the caller.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class EmergencyDonationEvent extends CleverTapEventBase {
    public EmergencyDonationEvent(
        String donationAlert,
        double amount,
        String currency,
        String paymentMethod) {
        super("Emergency Alert");
        putParam("Donation Type", "Emergency Alert");
        putParam("Donation Title", donationAlert);
        putParam("Amount", amount);
        putParam("Currency", currency);
        putParam("Payment Method", paymentMethod);
    }
}
