/*
 * Fills the five package-private dependencies of NotificationsPresenter: the page, unread-count,
 * mark-read and mark-all-read use cases, plus the notification mapper. The constructor stores one
 * provider per field, and injectMembers writes each provider's value through the matching static
 * setter, which other code can also call directly. Every field must be set before start or reload,
 * because those methods use the use cases without null checks.
 */
package com.quaneto.notifications.di;

import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTask;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTask;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTask;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTask;

import dagger.MembersInjector;

public final class NotificationsPresenterInjector implements MembersInjector<NotificationsPresenter> {

    /**
     * Refreshes and load-more calls share this single use case, and each of them changes its
     * offset.
     */
    public static void setNotificationsUseCase(NotificationsPresenter instance, NotifyPageTask notificationsUseCase) {
        instance.notificationsUseCase = notificationsUseCase;
    }

    public static void setUnreadCountUseCase(NotificationsPresenter instance, UnreadCountTask unreadCountUseCase) {
        instance.unreadCountUseCase = unreadCountUseCase;
    }

    /**
     * markAsRead sets the notification id on this same instance before each execute.
     */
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

    private final javax.inject.Provider<NotifyPageTask> notificationsUseCaseProvider;

    private final javax.inject.Provider<UnreadCountTask> unreadCountUseCaseProvider;

    private final javax.inject.Provider<MarkReadTask> markAsReadUseCaseProvider;

    private final javax.inject.Provider<MarkAllReadTask> markAllReadUseCaseProvider;

    private final javax.inject.Provider<NotificationMapper> notificationMapperProvider;

    public NotificationsPresenterInjector(javax.inject.Provider<NotifyPageTask> notificationsUseCaseProvider, javax.inject.Provider<UnreadCountTask> unreadCountUseCaseProvider, javax.inject.Provider<MarkReadTask> markAsReadUseCaseProvider, javax.inject.Provider<MarkAllReadTask> markAllReadUseCaseProvider, javax.inject.Provider<NotificationMapper> notificationMapperProvider) {
        this.notificationsUseCaseProvider = notificationsUseCaseProvider;
        this.unreadCountUseCaseProvider = unreadCountUseCaseProvider;
        this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
        this.markAllReadUseCaseProvider = markAllReadUseCaseProvider;
        this.notificationMapperProvider = notificationMapperProvider;
    }

    @Override
    public void injectMembers(NotificationsPresenter instance) {
        setNotificationsUseCase(instance, notificationsUseCaseProvider.get());
        setUnreadCountUseCase(instance, unreadCountUseCaseProvider.get());
        setMarkAsReadUseCase(instance, markAsReadUseCaseProvider.get());
        setMarkAllReadUseCase(instance, markAllReadUseCaseProvider.get());
        setNotificationMapper(instance, notificationMapperProvider.get());
    }
}
