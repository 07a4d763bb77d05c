/*
 * Dated event subtype built with a null event name through its protected constructor.
 */
package com.quaneto.analytics.event2;

public class ContentEventBase extends DatedEvent {
    protected ContentEventBase() {
        super(null);
    }
}
