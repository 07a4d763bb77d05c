/*
 * Dagger members injector for AttendeesPresenter. injectMembers takes one object from each of its
 * three providers and writes it into the presenter's repository, pager and connectivity fields.
 * Each static inject method sets a single field and can also be called on its own. The fields do
 * not depend on each other, so their order does not matter.
 */
package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapper;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.query.page.PageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendeesPresenterMembersInjector implements MembersInjector<AttendeesPresenter> {
    /**
     * The providers are stored here and only queried when injectMembers runs.
     */
    private final Provider<MemberProfileMapper> repositoryProvider;
    private final Provider<PageLoader> pagerProvider;
    private final Provider<ConnectivityProvider> connectivityProvider;

    public AttendeesPresenterMembersInjector(Provider<MemberProfileMapper> repositoryProvider, Provider<PageLoader> pagerProvider, Provider<ConnectivityProvider> connectivityProvider) {
        this.repositoryProvider = repositoryProvider;
        this.pagerProvider = pagerProvider;
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public void injectMembers(AttendeesPresenter instance) {
        // Each injectMembers call asks the providers again; their scope decides whether shared or
        // new objects come back.
        injectRepository(instance, repositoryProvider.get());
        injectPager(instance, pagerProvider.get());
        injectConnectivity(instance, connectivityProvider.get());
    }

    public static void injectRepository(AttendeesPresenter instance, MemberProfileMapper repository) {
        instance.repository = repository;
    }

    public static void injectPager(AttendeesPresenter instance, PageLoader pager) {
        instance.pager = pager;
    }

    public static void injectConnectivity(AttendeesPresenter instance, ConnectivityProvider connectivity) {
        instance.connectivity = connectivity;
    }
}
