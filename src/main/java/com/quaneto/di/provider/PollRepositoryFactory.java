/*
 * Exposes PollRepositoryImpl as the PollRepository interface: each get takes the implementation
 * from its provider and routes it through AppModule.bindPollRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.api.polls.PollRepository;
import com.quaneto.api.polls.PollRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the poll repository implementation.
 */
public final class PollRepositoryFactory implements Factory<PollRepository> {
    private final AppModule module;
    /**
     * Provides the concrete implementation. Whether repeated get calls see one instance depends on
     * this provider's binding, not on this factory.
     */
    private final Provider<PollRepositoryImpl> pollRepositoryProvider;

    public PollRepositoryFactory(AppModule module, Provider<PollRepositoryImpl> pollRepositoryProvider) {
        this.module = module;
        this.pollRepositoryProvider = pollRepositoryProvider;
    }

    public static PollRepositoryFactory create(AppModule module, Provider<PollRepositoryImpl> pollRepositoryProvider) {
        return new PollRepositoryFactory(module, pollRepositoryProvider);
    }

    public static PollRepository proxyProvide(AppModule module, PollRepositoryImpl pollRepository) {
        // A null return from bindPollRepository throws a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.bindPollRepository(pollRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PollRepository get() {
        return proxyProvide(module, pollRepositoryProvider.get());
    }
}
