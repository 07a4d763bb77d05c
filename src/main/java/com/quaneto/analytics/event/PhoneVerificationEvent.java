/*
 * Event in the PhoneVerification category, on a screen the caller names, with no label.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class PhoneVerificationEvent extends AnalyticsEvent {

    public PhoneVerificationEvent(String screenName, String action) {
        super(screenName, "PhoneVerification", action, null);
    }
}
