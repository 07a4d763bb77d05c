package com.quaneto.notifications.di;

import e.c.b_2;

/**
 * Returns a new, unfilled presenter on each call. Its fields are set through
 * NotificationsPresenterInjector.
 */
public final class NotificationsPresenterFactory implements b_2<NotificationsPresenter> {
    public static NotificationsPresenter newPresenter() {
        return new NotificationsPresenter();
    }

    @Override
    public NotificationsPresenter get() {
        return newPresenter();
    }
}
