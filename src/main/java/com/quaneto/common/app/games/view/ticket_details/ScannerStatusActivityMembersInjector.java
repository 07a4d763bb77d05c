/*
 * Sets the TicketApi field of a ScannerStatusActivity from its provider; injectMembers delegates
 * to the static setter. Injection has to happen before the activity's first lookup, which is the
 * first place the field is read.
 */
package com.quaneto.common.app.games.view.ticket_details;

import com.quaneto.ticket.TicketApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScannerStatusActivityMembersInjector implements MembersInjector<ScannerStatusActivity> {
    private final Provider<TicketApi> ticketRepositoryProvider;

    public ScannerStatusActivityMembersInjector(Provider<TicketApi> ticketRepositoryProvider) {
        this.ticketRepositoryProvider = ticketRepositoryProvider;
    }

    @Override
    public void injectMembers(ScannerStatusActivity instance) {
        injectTicketRepository(instance, ticketRepositoryProvider.get());
    }


    public static void injectTicketRepository(ScannerStatusActivity instance, TicketApi ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }
}
