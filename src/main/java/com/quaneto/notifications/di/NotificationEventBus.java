/*
 * Process-wide enum singleton that broadcasts read-state changes; NotificationsPresenter both
 * posts these events and listens for them.
 */
package com.quaneto.notifications.di;

import com.quaneto.notifications.model.NotificationItem;

import io.reactivex.subjects.PublishSubject;

public enum NotificationEventBus {
    INSTANCE;

    /**
     * A PublishSubject delivers only to current subscribers, so events posted before anyone
     * subscribes are lost.
     */
    private PublishSubject<Object> subject = PublishSubject.create();

    public io.reactivex.Observable<Object> getEvents() {
        return subject;
    }

    public void notifyMarkedAllAsRead() {
        subject.onNext(new MarkAllReadEvent());
    }

    public void notifyMarkedAsRead(NotificationItem item) {
        subject.onNext(item);
    }

}
