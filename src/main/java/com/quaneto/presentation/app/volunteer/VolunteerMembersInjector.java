/*
 * Fills the three injected fields of VolunteerListFragment from Dagger providers. injectMembers
 * calls get() once on each provider per injection and assigns the values through static helpers,
 * so a field can also be set on its own without an instance of this class. Because the fragment
 * fields are assigned directly, they must be visible from this package.
 */
package com.quaneto.presentation.app.volunteer;

import com.quaneto.query.entity.ListLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteerMembersInjector implements MembersInjector<VolunteerListFragment> {
    private final Provider<ListLoader> volunteerFeedLoaderProvider;
    private final Provider<VolunteerListRequest> volunteerSearchLoaderProvider;
    private final Provider<EntityStatusRequest> leaveRequestProvider;

    /**
     * Stores the providers without calling them; values are obtained only when injectMembers runs.
     */
    public VolunteerMembersInjector(Provider<ListLoader> volunteerFeedLoaderProvider, Provider<VolunteerListRequest> volunteerSearchLoaderProvider, Provider<EntityStatusRequest> leaveRequestProvider) {
        this.volunteerFeedLoaderProvider = volunteerFeedLoaderProvider;
        this.volunteerSearchLoaderProvider = volunteerSearchLoaderProvider;
        this.leaveRequestProvider = leaveRequestProvider;
    }

    @Override
    public void injectMembers(VolunteerListFragment instance) {
        // The feed loader, search loader and leave request are assigned in that order; each helper
        // just writes one field.
        injectVolunteerFeedLoader(instance, volunteerFeedLoaderProvider.get());
        injectVolunteerSearchLoader(instance, volunteerSearchLoaderProvider.get());
        injectLeaveRequest(instance, leaveRequestProvider.get());
    }


    public static void injectVolunteerFeedLoader(VolunteerListFragment instance, ListLoader listLoader) {
        instance.volunteerFeedLoader = listLoader;
    }

    public static void injectVolunteerSearchLoader(VolunteerListFragment instance, VolunteerListRequest listLoader) {
        instance.volunteerSearchLoader = listLoader;
    }

    public static void injectLeaveRequest(VolunteerListFragment instance, EntityStatusRequest service) {
        instance.leaveRequest = service;
    }
}
