/*
 * Analytics event for the Settings screen and category, carrying only an action.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class SettingsEvent extends AnalyticsEvent {

    public SettingsEvent(String action) {
        super("Settings", "Settings", action, null);
    }
}
