/*
 * Analytics event for the Market screen and category, carrying only an action.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class MarketEvent extends AnalyticsEvent {

    public MarketEvent(String action) {
        super("Market", "Market", action, null);
    }
}
