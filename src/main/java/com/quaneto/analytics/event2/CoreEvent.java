/*
 * Protected-constructor subtype of DatedEvent that hands the base a null event name.
 */
package com.quaneto.analytics.event2;

public class CoreEvent extends DatedEvent {
    protected CoreEvent() {
        super(null);
    }
}
