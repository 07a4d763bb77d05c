/*
 * Reactive contract for notifications: the unread count as a stream or a single value, paged
 * fetches, deleting one by id, and clearing all.
 */
package com.quaneto.notification.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface NotificationRepository {

    Observable<Integer> observeUnreadCount();

    Completable clearAll();

    Single<Integer> getUnreadCount();

    Observable<NotificationPage> fetchPage(int pageNumber, int pageSize);

    Completable deleteNotification(String id);


}
