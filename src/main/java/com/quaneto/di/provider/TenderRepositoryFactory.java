/*
 * Dagger factory for TenderRepository: get() obtains a TenderRepositoryImpl from its provider and
 * returns AppModule.bindTenderRepository's result after a null check.
 */
package com.quaneto.di.provider;

import com.quaneto.tender.TenderRepository;
import com.quaneto.tender.TenderRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the tender repository implementation.
 */
public final class TenderRepositoryFactory implements Factory<TenderRepository> {
    private final AppModule module;
    /**
     * Typed to the concrete implementation class, so create needs a provider of
     * TenderRepositoryImpl itself.
     */
    private final Provider<TenderRepositoryImpl> tenderRepositoryProvider;

    public TenderRepositoryFactory(AppModule module, Provider<TenderRepositoryImpl> tenderRepositoryProvider) {
        this.module = module;
        this.tenderRepositoryProvider = tenderRepositoryProvider;
    }

    public static TenderRepositoryFactory create(AppModule module, Provider<TenderRepositoryImpl> tenderRepositoryProvider) {
        return new TenderRepositoryFactory(module, tenderRepositoryProvider);
    }

    public static TenderRepository proxyProvide(AppModule module, TenderRepositoryImpl tenderRepository) {
        // NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(module.bindTenderRepository(tenderRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TenderRepository get() {
        // Resolves the implementation first, then delegates; no result is cached.
        return proxyProvide(module, tenderRepositoryProvider.get());
    }
}
