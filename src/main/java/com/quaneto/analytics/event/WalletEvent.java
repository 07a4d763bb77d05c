/*
 * Analytics event for the Wallet screen and category, carrying only an action.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class WalletEvent extends AnalyticsEvent {

    public WalletEvent(String action) {
        super("Wallet", "Wallet", action, null);
    }
}
