/*
 * License screen and category event; the two-argument form adds a label, and neither constructor
 * sets a value.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class LicenseEvent extends AnalyticsEvent {

    public LicenseEvent(String action, String label) {
        super("License", "License", action, label, null);
    }

    public LicenseEvent(String action) {
        super("License", "License", action, null);
    }
}
