/*
 * Exposes a CancelRepository as the LookupSource: get obtains the repository from its provider and
 * passes it to AppModule.bindLookupSource.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.cancel.CancelRepository;
import com.quaneto.k.z.lookup2.LookupSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the cancel repository as the lookup source.
 */
public final class LookupSourceFactory implements Factory<LookupSource> {
    private final AppModule module;
    /**
     * Called once per get; the repository it returns is the only argument bindLookupSource
     * receives.
     */
    private final Provider<CancelRepository> cancelRepositoryProvider;

    public LookupSourceFactory(AppModule module, Provider<CancelRepository> cancelRepositoryProvider) {
        this.module = module;
        this.cancelRepositoryProvider = cancelRepositoryProvider;
    }

    public static LookupSourceFactory create(AppModule module, Provider<CancelRepository> cancelRepositoryProvider) {
        return new LookupSourceFactory(module, cancelRepositoryProvider);
    }

    public static LookupSource proxyProvide(AppModule module, CancelRepository cancelRepository) {
        // A null from bindLookupSource is not passed on; checkNotNull throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.bindLookupSource(cancelRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LookupSource get() {
        return proxyProvide(module, cancelRepositoryProvider.get());
    }
}
