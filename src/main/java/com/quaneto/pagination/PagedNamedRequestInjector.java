package com.quaneto.pagination;

import com.quaneto.ticket.TicketApi;

import e.b_2;

public final class PagedNamedRequestInjector implements b_2<PagedNamedRequest> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(PagedNamedRequest instance, TicketApi api) {
        instance.api = api;
    }
}
