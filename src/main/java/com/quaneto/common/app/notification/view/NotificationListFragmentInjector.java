/*
 * Supplies NotificationListFragment with its presenter and analytics logger. injectMembers takes
 * one value from each provider and passes it to a static setter that writes the fragment's
 * package-visible field. Each setter can also be called on its own.
 */
package com.quaneto.common.app.notification.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.notifications.di.NotificationsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationListFragmentInjector implements MembersInjector<NotificationListFragment> {
    private final Provider<NotificationsPresenter> presenterProvider;
    private final Provider<CleverTapEventLogger> analyticsProvider;

    public NotificationListFragmentInjector(Provider<NotificationsPresenter> presenterProvider, Provider<CleverTapEventLogger> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(NotificationListFragment instance) {
        // Each provider is queried once per call, presenter first.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }


    public static void injectPresenter(NotificationListFragment instance,
                                                            NotificationsPresenter presenter) {
        instance.notificationsPresenter = presenter;
    }

    public static void injectAnalytics(NotificationListFragment instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }
}
