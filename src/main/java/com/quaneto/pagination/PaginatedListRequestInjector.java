package com.quaneto.pagination;

import com.quaneto.ticket.TicketApi;

import e.b_2;

public final class PaginatedListRequestInjector implements b_2<TicketsRepository> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(TicketsRepository instance, TicketApi api) {
        instance.api = api;
    }
}
