/*
 * Analytics event for the Hotels screen and category, carrying only an action.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class HotelsEvent extends AnalyticsEvent {

    public HotelsEvent(String action) {
        super("Hotels", "Hotels", action, null);
    }
}
