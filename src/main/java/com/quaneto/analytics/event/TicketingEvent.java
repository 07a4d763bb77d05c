/*
 * Ticketing-category event on a caller-chosen screen, with an action and no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class TicketingEvent extends AnalyticsEvent {

    public TicketingEvent(String screenName, String action) {
        super(screenName, "Ticketing", action, null);
    }
}
