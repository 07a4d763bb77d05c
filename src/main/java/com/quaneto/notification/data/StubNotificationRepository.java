/*
 * In-memory NotificationRepository that needs no network and no dependencies. Writes complete at
 * once and reads return fixed data.
 */
package com.quaneto.notification.data;

import com.quaneto.notification.model.Notification;
import com.quaneto.notification.model.NotificationItem;
import com.quaneto.notification.model.NotificationPage;
import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.model.share.ShareData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;

public class StubNotificationRepository implements NotificationRepository {
    @Override
    public Observable<NotificationPage> fetchPage(int page, int pageSize) {
        List<NotificationItem> items = new ArrayList<>();
        NotificationItem item;
        item = new NotificationItem();
        item.setRead(false);
        item.setKind(NotificationItem.NotificationKind.UNKNOWN);
        item.setTitle("Sample message");
        item.setBody(UUID.randomUUID().toString());
        item.setChannel("Sample title");
        // nextInt(1440) returns 0 to 1439, so the date lands less than a full day before now; a
        // draw of 90, for example, dates the item 90 minutes ago.
        item.setDate(DateTime.now().minusMinutes(new Random().nextInt(1440)));
        ShareData data = new ShareData();
        data.setUrl("Sample name");
        data.setTitle(UUID.randomUUID().toString());
        data.setDescription("Sample description");
        item.setDetails(new Notification());
        items.add(item);
        return Observable.just(new NotificationPage(1, items));
    }

    @Override
    public Completable clearAll() {
        return Completable.complete();
    }

    @Override
    public Observable<Integer> observeUnreadCount() {
        // Emits 1, while getUnreadCount below emits 0.
        return Observable.just(1);
    }

    @Override
    public Completable deleteNotification(String id) {
        return Completable.complete();
    }

    @Override
    public Single<Integer> getUnreadCount() {
        return Single.just(0);
    }
}
