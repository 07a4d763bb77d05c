/*
 * Dagger members injector that assigns a TicketApi to the package-private api field of
 * PagedNamedRequest.
 */
package com.quaneto.pagination;

import com.quaneto.ticket.TicketApi;

import dagger.MembersInjector;

public final class PagedNamedRequestInjector implements MembersInjector<PagedNamedRequest> {
    public static void injectApi(PagedNamedRequest instance, TicketApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<TicketApi> apiProvider;

    public PagedNamedRequestInjector(javax.inject.Provider<TicketApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(PagedNamedRequest instance) {
        // Needed before building, because buildUseCaseSingle calls api.fetchRange directly.
        injectApi(instance, apiProvider.get());
    }
}
