package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapper;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.query.page.PageLoader;

import e.b_2;

/**
 * Static setters for the presenter's package-private fields. Those fields must stay visible within
 * the package for these assignments to compile.
 */
public final class AttendeesPresenterMembersInjector implements b_2<AttendeesPresenter> {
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
