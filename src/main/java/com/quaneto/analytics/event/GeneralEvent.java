/*
 * Fixed General event with action userGotId and no screen name or label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class GeneralEvent extends AnalyticsEvent {

    public GeneralEvent() {
        super(null, "General", "userGotId", null);
    }
}
