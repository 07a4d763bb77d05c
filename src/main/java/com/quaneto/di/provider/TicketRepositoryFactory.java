/*
 * Dagger factory for TicketRepository: each get() resolves a TicketRemoteSource, passes it to
 * AppModule.bindTicketRepository, and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.domain.repository.ticket.TicketRepository;
import com.quaneto.i.d.ticket.TicketRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the remote ticket source as the ticket repository.
 */
public final class TicketRepositoryFactory implements Factory<TicketRepository> {
    private final AppModule module;
    /**
     * Looked up only when get() runs, not at construction.
     */
    private final Provider<TicketRemoteSource> ticketRemoteSourceProvider;

    public TicketRepositoryFactory(AppModule module, Provider<TicketRemoteSource> ticketRemoteSourceProvider) {
        this.module = module;
        this.ticketRemoteSourceProvider = ticketRemoteSourceProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no logic.
     */
    public static TicketRepositoryFactory create(AppModule module, Provider<TicketRemoteSource> ticketRemoteSourceProvider) {
        return new TicketRepositoryFactory(module, ticketRemoteSourceProvider);
    }

    public static TicketRepository proxyProvide(AppModule module, TicketRemoteSource ticketRemoteSource) {
        // NullPointerException with this message if the module yields null, so proxyProvide never
        // returns null.
        return Preconditions.checkNotNull(module.bindTicketRepository(ticketRemoteSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TicketRepository get() {
        // No caching here: each call resolves the source and invokes the module again.
        return proxyProvide(module, ticketRemoteSourceProvider.get());
    }
}
