/*
 * Sets UpcomingGamesPresenter's package-private analytics and repository fields, implementing
 * Dagger's MembersInjector. injectMembers takes one value from each provider and assigns analytics
 * first, then the repository. The static methods let a component set either field alone. The
 * presenter needs both before use: loadPage runs the EventSearchTask and onGameClicked logs
 * through the analytics logger.
 */
package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.q.e.search.EventSearchTask;

public final class UpcomingGamesPresenterMembersInjector implements dagger.MembersInjector<UpcomingGamesPresenter> {
    public static void injectAnalytics(UpcomingGamesPresenter instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }

    public static void injectRepository(UpcomingGamesPresenter instance, EventSearchTask repository) {
        instance.repository = repository;
    }

    private final javax.inject.Provider<CleverTapEventLogger> analyticsProvider;

    private final javax.inject.Provider<EventSearchTask> repositoryProvider;

    public UpcomingGamesPresenterMembersInjector(javax.inject.Provider<CleverTapEventLogger> analyticsProvider, javax.inject.Provider<EventSearchTask> repositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(UpcomingGamesPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }
}
