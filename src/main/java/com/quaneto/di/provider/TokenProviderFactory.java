/*
 * Dagger factory for TokenProvider: get() obtains a ConfigurationRepository from its provider and
 * returns AppModule.bindTokenProvider's result once it is known not to be null.
 */
package com.quaneto.di.provider;

import com.quaneto.auth.TokenProvider;
import com.quaneto.configuration.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the configuration repository as the token provider.
 */
public final class TokenProviderFactory implements Factory<TokenProvider> {
    private final AppModule module;
    /**
     * Queried once per get() call; the factory holds no repository itself.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public TokenProviderFactory(AppModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static TokenProviderFactory create(AppModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new TokenProviderFactory(module, configurationRepositoryProvider);
    }

    public static TokenProvider proxyProvide(AppModule module, ConfigurationRepository configurationRepository) {
        // A null result throws NullPointerException carrying this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.bindTokenProvider(configurationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TokenProvider get() {
        // The repository is resolved first, then the module runs; nothing is stored between calls.
        return proxyProvide(module, configurationRepositoryProvider.get());
    }
}
