/*
 * Messages-category event on a caller-chosen screen, carrying an action and no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class MessagesEvent extends AnalyticsEvent {

    public MessagesEvent(String screenName, String action) {
        super(screenName, "Messages", action, null);
    }
}
