/*
 * Feed-category analytics event whose screen name the caller chooses, with action and label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class FeedEvent extends AnalyticsEvent {
    public FeedEvent(String screenName, String action, String label) {
        super(screenName, "Feed", action, label);
    }
}
