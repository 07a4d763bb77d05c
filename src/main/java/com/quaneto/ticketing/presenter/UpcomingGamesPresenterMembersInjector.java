package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.q.e.search.EventSearchTask;

/**
 * Writes straight into package-private fields, so those fields must not become private.
 */
public final class UpcomingGamesPresenterMembersInjector implements e.b_2<UpcomingGamesPresenter> {
    public static void injectAnalytics(UpcomingGamesPresenter instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }

    public static void injectRepository(UpcomingGamesPresenter instance, EventSearchTask repository) {
        instance.repository = repository;
    }
}
