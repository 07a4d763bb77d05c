package com.quaneto.notifications.di;

import com.quaneto.notifications.model.NotificationItem;

import g.b.q0.b_2;

/**
 * Shared bus carrying a NotificationItem when one item is marked read, or a MarkAllReadEvent when
 * all are. Subscribers branch on the type.
 */
public enum NotificationEventBus {
    INSTANCE;

    private b_2<Object> subject = b_2.b();

    public g.b.q<Object> getEvents() {
        return subject;
    }

    public void notifyMarkedAllAsRead() {
        subject.onNext(new MarkAllReadEvent());
    }

    public void notifyMarkedAsRead(NotificationItem item) {
        subject.onNext(item);
    }

}
