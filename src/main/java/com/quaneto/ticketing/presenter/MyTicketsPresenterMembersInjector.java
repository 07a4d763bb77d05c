package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.pagination.TicketsRepository;

/**
 * Fields are assigned directly, so they must stay visible within the package.
 */
public final class MyTicketsPresenterMembersInjector implements e.b_2<MyTicketsPresenter> {
    public static void injectRepository(MyTicketsPresenter instance, TicketsRepository repository) {
        instance.repository = repository;
    }

    public static void injectAnalytics(MyTicketsPresenter instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }
}
