/*
 * Analytics event for the People screen and category, carrying only an action.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class PeopleEvent extends AnalyticsEvent {

    public PeopleEvent(String action) {
        super("People", "People", action, null);
    }
}
