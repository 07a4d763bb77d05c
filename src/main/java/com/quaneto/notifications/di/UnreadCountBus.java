package com.quaneto.notifications.di;

import com.quaneto.notifications.model.UnreadCount;

import g.b.q0.a_2;

/**
 * Single shared channel for unread counts. getEvents hands out the subject itself.
 */
public enum UnreadCountBus {
    INSTANCE;

    private a_2<UnreadCount> subject = a_2.d();

    public g.b.q<UnreadCount> getEvents() {
        return subject;
    }

    public void onNext(UnreadCount count) {
        subject.onNext(count);
    }

}
