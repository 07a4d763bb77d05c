/*
 * Sets MyTicketsPresenter's package-private repository and analytics fields, implementing Dagger's
 * MembersInjector. injectMembers takes one value from each provider and assigns the repository
 * first, then analytics. The static methods let a component set each field on its own. The
 * presenter needs both before use: loadPage calls the repository and onTicketClicked calls the
 * logger.
 */
package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.pagination.TicketsRepository;

public final class MyTicketsPresenterMembersInjector implements dagger.MembersInjector<MyTicketsPresenter> {
    public static void injectRepository(MyTicketsPresenter instance, TicketsRepository repository) {
        instance.repository = repository;
    }

    public static void injectAnalytics(MyTicketsPresenter instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }

    private final javax.inject.Provider<TicketsRepository> repositoryProvider;

    private final javax.inject.Provider<CleverTapEventLogger> analyticsProvider;

    public MyTicketsPresenterMembersInjector(javax.inject.Provider<TicketsRepository> repositoryProvider, javax.inject.Provider<CleverTapEventLogger> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MyTicketsPresenter instance) {
        injectRepository(instance, repositoryProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
