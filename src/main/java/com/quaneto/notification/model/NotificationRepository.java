package com.quaneto.notification.model;

import io.reactivex.Completable;
import g.b.q;
import g.b.z;

public interface NotificationRepository {

    q<Integer> observeUnreadCount();

    Completable clearAll();

    z<Integer> getUnreadCount();

    q<NotificationPage> fetchPage(int pageNumber, int pageSize);

    Completable deleteNotification(String id);


}
