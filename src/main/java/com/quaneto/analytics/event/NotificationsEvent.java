/*
 * Notifications screen and category event that never sets a label; the first constructor adds a
 * numeric value, the second leaves it null.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class NotificationsEvent extends AnalyticsEvent {
    public NotificationsEvent(String action, Long value) {
        super("Notifications", "Notifications", action, null, value);
    }

    public NotificationsEvent(String action) {
        super("Notifications", "Notifications", action, null);
    }
}
