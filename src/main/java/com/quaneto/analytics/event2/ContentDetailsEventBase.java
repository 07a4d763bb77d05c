/*
 * Dated event subtype whose protected constructor passes a null event name upward.
 */
package com.quaneto.analytics.event2;

public class ContentDetailsEventBase extends DatedEvent {
    protected ContentDetailsEventBase() {
        super(null);
    }
}
