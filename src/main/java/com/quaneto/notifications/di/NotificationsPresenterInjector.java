package com.quaneto.notifications.di;

import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTask;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTask;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTask;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTask;

import e.b_2;

/**
 * Static setters for the presenter's package-private task and mapper fields. All must be set
 * before start, reload or any mark call.
 */
public final class NotificationsPresenterInjector implements b_2<NotificationsPresenter> {

    /**
     * This task keeps its limit and offset between calls, so one instance serves both refresh and
     * load more.
     */
    public static void setNotificationsUseCase(NotificationsPresenter instance, NotifyPageTask notificationsUseCase) {
        instance.notificationsUseCase = notificationsUseCase;
    }

    public static void setUnreadCountUseCase(NotificationsPresenter instance, UnreadCountTask unreadCountUseCase) {
        instance.unreadCountUseCase = unreadCountUseCase;
    }

    public static void setMarkAsReadUseCase(
            NotificationsPresenter instance, MarkReadTask markAsReadUseCase) {
        instance.markAsReadUseCase = markAsReadUseCase;
    }

    public static void setMarkAllReadUseCase(
            NotificationsPresenter instance, MarkAllReadTask markAllReadUseCase) {
        instance.markAllReadUseCase = markAllReadUseCase;
    }

    public static void setNotificationMapper(
            NotificationsPresenter instance, NotificationMapper notificationMapper) {
        instance.notificationMapper = notificationMapper;
    }
}
