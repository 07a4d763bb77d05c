package com.quaneto.common.app.games.view.ticket_details;

import com.quaneto.ticket.TicketApi;

import dagger.MembersInjector;

/**
 * Assigns the injected TicketApi to the package-visible ticketRepository field of
 * ScannerStatusActivity.
 */
public final class ScannerStatusActivityMembersInjector implements MembersInjector<ScannerStatusActivity> {

    public static void injectTicketRepository(ScannerStatusActivity instance, TicketApi ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }
}
