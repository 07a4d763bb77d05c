/*
 * Analytics event on the Events screen and category, with an action and an optional label that is
 * null when omitted.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class EventsEvent extends AnalyticsEvent {
    public EventsEvent(String action) {
        super("Events", "Events", action, null);
    }

    public EventsEvent(String action, String label) {
        super("Events", "Events", action, label);
    }
}
