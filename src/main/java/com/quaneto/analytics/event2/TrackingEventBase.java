package com.quaneto.analytics.event2;

public class TrackingEventBase extends DatedEvent {
    /**
     * Constructed with a null event name; the constructor is for subclasses only.
     */
    protected TrackingEventBase() {
        super(null);
    }
}
