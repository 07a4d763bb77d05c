package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

/**
 * Root event type whose protected constructor leaves the base event name null.
 */
public class BaseEvent extends CleverTapEventBase {
    protected BaseEvent() {
        super(null);
    }
}
