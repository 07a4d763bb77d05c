package com.quaneto.notification.data;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * An API for system notifications
 */
public interface NotificationApi {

    /**
     * Returns a page of notifications, optionally filtered by read state
     */
    @GET("notifications")
    Observable<CountedCollection<List<NotificationDto>>> getNotifications(@Query("skip") int page, @Query("take") int pageSize, @Query("isRead") Boolean forUnreadOnly);

    /**
     * Returns the unread notification count
     */
    @GET("notifications/count")
    Single<Response<UnreadCountResponse>> getUnreadCount();

    @PUT("notifications")
    Completable markAllAsRead(@Body Object data);

    /**
     * Sends the given notification ids
     */
    @PUT("notifications")
    Completable markAsRead(@Body NotificationIdsRequest data);
}
