/*
 * Creates a presenter whose use-case and mapper fields are still null;
 * NotificationsPresenterInjector must fill them before start.
 */
package com.quaneto.notifications.di;

import dagger.internal.Factory;

public final class NotificationsPresenterFactory implements Factory<NotificationsPresenter> {
    public static NotificationsPresenter newPresenter() {
        return new NotificationsPresenter();
    }

    @Override
    public NotificationsPresenter get() {
        return newPresenter();
    }
}
