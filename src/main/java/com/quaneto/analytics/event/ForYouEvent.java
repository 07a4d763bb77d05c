/*
 * Analytics event for the For you screen and category; both constructors leave value null, and the
 * first also sets a label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class ForYouEvent extends AnalyticsEvent {

    public ForYouEvent(String action, String label) {
        super("For you", "For you", action, label, null);
    }

    public ForYouEvent(String action) {
        super("For you", "For you", action, null);
    }
}
