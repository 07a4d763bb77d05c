package com.quaneto.common.app.notification.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.notifications.di.NotificationsPresenter;

import dagger.MembersInjector;

/**
 * Sets fields directly, so the target fields must stay non-private and in this package.
 */
public final class NotificationListFragmentInjector implements MembersInjector<NotificationListFragment> {

    public static void injectPresenter(NotificationListFragment instance,
                                                            NotificationsPresenter presenter) {
        instance.notificationsPresenter = presenter;
    }

    public static void injectAnalytics(NotificationListFragment instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }
}
