/*
 * Serves notifications from the REST API, fetching the NotificationApi service from
 * ApiServiceProvider on each call and mapping pages through SystemNotificationMapper. Its
 * package-private fields are assigned by RemoteNotificationRepositoryMembersInjector and must be
 * set before any method runs.
 */
package com.quaneto.notification.data;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.collections.CountedCollection;
import com.quaneto.notification.model.NotificationPage;
import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.utils.NetworkUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class RemoteNotificationRepository implements NotificationRepository {

    ApiServiceProvider restApi;
    SystemNotificationMapper systemNotificationMapper;
    NotificationsTransportObjectMapper notificationsTransportObjectMapper;

    @Override
    public Observable<NotificationPage> fetchPage(int page, int pageSize) {
        // page is sent as the skip query and pageSize as take; the null read filter leaves isRead
        // out, because Retrofit drops null query values.
        return restApi.getService(NotificationApi.class)
                      .getNotifications(page, pageSize, null)
                      .map(items -> new NotificationPage(items.getCount(), systemNotificationMapper.toDomainList(items.getData())));

    }

    @Override
    public Completable clearAll() {
        return restApi.getService(NotificationApi.class).markAllAsRead(new Object());
    }

    @Override
    public Observable<Integer> observeUnreadCount() {
        // Asks for zero items with isRead=false and keeps only the collection's count.
        return restApi.getService(NotificationApi.class)
                      .getNotifications(0, 0, false)
                      .map(CountedCollection::getCount);
    }

    @Override
    public Completable deleteNotification(String id) {
        return restApi.getService(NotificationApi.class).markAsRead(notificationsTransportObjectMapper.toData(id));
    }

    @Override
    public Single<Integer> getUnreadCount() {
        // The connectivity check runs when this method is called, not when the Single is
        // subscribed, and stores its result in the shared static NetworkUtils.connected.
        NetworkUtils.connected = NetworkUtils.hasInternetConnection();
        if (NetworkUtils.connected)
            return restApi.getService(NotificationApi.class).getUnreadCount().map(response -> {
                // An unsuccessful response or a missing body yields 0, as does being offline.
                if (response.isSuccessful() && response.body() != null)
                    return response.body().getUnreadTotal();
                else
                    return 0;
            });
       else return Single.just(0);
    }
}
