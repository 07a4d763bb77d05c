/*
 * Membership-category event on a caller-chosen screen; the longer constructors add, in turn, a
 * label and a numeric value, each left null when omitted.
 */
package com.quaneto.analytics.event;

import com.quaneto.analytics.AnalyticsEvent;

public class MembershipEvent extends AnalyticsEvent {

    public MembershipEvent(String screenName, String action, String label, Long value) {
        super(screenName, "Membership", action, label, value);
    }

    public MembershipEvent(String screenName, String action, String label) {
        super(screenName, "Membership", action, label);
    }

    public MembershipEvent(String screenName, String action) {
        super(screenName, "Membership", action, null);
    }
}
