/*
 * Analytics event using About as both screen and category, with no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class AboutEvent extends AnalyticsEvent {
    public AboutEvent(String action) {
        super("About", "About", action, null);
    }
}
