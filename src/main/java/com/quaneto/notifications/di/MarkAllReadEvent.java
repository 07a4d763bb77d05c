/*
 * Marker with no state, posted on NotificationEventBus and recognised there by instanceof.
 */
package com.quaneto.notifications.di;

class MarkAllReadEvent {

}
