/*
 * Analytics event for the Volunteering screen and category, carrying only an action and no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class VolunteeringEvent extends AnalyticsEvent {

    public VolunteeringEvent(String action) {
        super("Volunteering", "Volunteering", action, null);
    }
}
