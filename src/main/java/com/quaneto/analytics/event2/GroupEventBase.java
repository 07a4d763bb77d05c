/*
 * Dated event base whose protected constructor gives DatedEvent a null name.
 */
package com.quaneto.analytics.event2;

public class GroupEventBase extends DatedEvent {
    protected GroupEventBase() {
        super(null);
    }
}
