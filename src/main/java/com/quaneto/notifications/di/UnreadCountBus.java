/*
 * Process-wide holder of the latest unread count. Its BehaviorSubject replays the most recent
 * value to each new subscriber and emits nothing before the first onNext.
 */
package com.quaneto.notifications.di;

import com.quaneto.notifications.model.UnreadCount;

import io.reactivex.subjects.BehaviorSubject;

public enum UnreadCountBus {
    INSTANCE;

    private BehaviorSubject<UnreadCount> subject = BehaviorSubject.create();

    public io.reactivex.Observable<UnreadCount> getEvents() {
        return subject;
    }

    public void onNext(UnreadCount count) {
        subject.onNext(count);
    }

}
