/*
 * Dagger members injector that writes a TicketApi into the package-private api field of
 * TicketsRepository.
 */
package com.quaneto.pagination;

import com.quaneto.ticket.TicketApi;

import dagger.MembersInjector;

public final class PaginatedListRequestInjector implements MembersInjector<TicketsRepository> {
    public static void injectApi(TicketsRepository instance, TicketApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<TicketApi> apiProvider;

    public PaginatedListRequestInjector(javax.inject.Provider<TicketApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(TicketsRepository instance) {
        // Must run before buildUseCaseSingle, which calls api.fetchPage directly.
        injectApi(instance, apiProvider.get());
    }
}
