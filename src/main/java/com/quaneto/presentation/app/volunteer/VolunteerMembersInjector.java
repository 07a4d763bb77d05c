package com.quaneto.presentation.app.volunteer;

import com.quaneto.query.entity.ListLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerListRequest;

import dagger.MembersInjector;

/**
 * Static setters that write VolunteerListFragment's fields directly. Those fields must stay
 * non-private for these assignments to compile.
 */
public final class VolunteerMembersInjector implements MembersInjector<VolunteerListFragment> {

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
