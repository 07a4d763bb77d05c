/*
 * Builds a ValueProvider by passing a MatchesRemote to AppModule.bindValueProvider. The remote is
 * fetched from the injected provider at each get call, so each call asks the provider anew. A null
 * result from the module fails the null check below.
 */
package com.quaneto.di.provider;

import com.quaneto.data.matches.MatchesRemote;
import com.quaneto.lookup.ValueProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the matches remote as the value provider.
 */
public final class ValueProviderFactory implements Factory<ValueProvider> {
    private final AppModule module;
    private final Provider<MatchesRemote> matchesRemoteProvider;

    public ValueProviderFactory(AppModule module, Provider<MatchesRemote> matchesRemoteProvider) {
        this.module = module;
        this.matchesRemoteProvider = matchesRemoteProvider;
    }

    public static ValueProviderFactory create(AppModule module, Provider<MatchesRemote> matchesRemoteProvider) {
        return new ValueProviderFactory(module, matchesRemoteProvider);
    }

    /**
     * get delegates here after resolving the provider, so both entry points reject a null binding
     * the same way.
     */
    public static ValueProvider proxyProvide(AppModule module, MatchesRemote matchesRemote) {
        return Preconditions.checkNotNull(module.bindValueProvider(matchesRemote),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ValueProvider get() {
        return proxyProvide(module, matchesRemoteProvider.get());
    }
}
