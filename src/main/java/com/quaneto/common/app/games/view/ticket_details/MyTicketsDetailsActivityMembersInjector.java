/*
 * Sets the PagedNamedRequest field of a MyTicketsDetailsActivity from its provider through the
 * static setter. The activity's onCreate triggers injection before it first calls setName on the
 * request, so the field is filled by then.
 */
package com.quaneto.common.app.games.view.ticket_details;

import com.quaneto.pagination.PagedNamedRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyTicketsDetailsActivityMembersInjector implements MembersInjector<MyTicketsDetailsActivity> {
    private final Provider<PagedNamedRequest> presenterProvider;

    public MyTicketsDetailsActivityMembersInjector(Provider<PagedNamedRequest> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyTicketsDetailsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(MyTicketsDetailsActivity instance, PagedNamedRequest presenter) {
        instance.presenter = presenter;
    }
}
