package com.quaneto.common.app.games.view.ticket_details;

import com.quaneto.data.loader.paged.TicketPageLoader;

import dagger.MembersInjector;

/**
 * Assigns the injected page loader to the package-visible presenter field of
 * MyTicketsDetailsActivity.
 */
public final class MyTicketsDetailsActivityMembersInjector implements MembersInjector<MyTicketsDetailsActivity> {

    public static void injectPresenter(MyTicketsDetailsActivity instance, TicketPageLoader presenter) {
        instance.presenter = presenter;
    }
}
