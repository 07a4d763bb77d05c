/*
 * Groups-category event on a caller-chosen screen, with an action and no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class GroupsEvent extends AnalyticsEvent {
    public GroupsEvent(String screenName, String action) {
        super(screenName, "Groups", action, null);
    }
}
