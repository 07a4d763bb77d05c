/*
 * Dagger Factory that builds ConfigurationRepository instances from an ApiServiceProvider
 * supplier, reaching the package-private constructor from the same package.
 */
package com.quaneto.configuration;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation factory for {@link ConfigurationRepository} instances.
 */
public final class ConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
    private final Provider<ApiServiceProvider> restApiProvider;

    public ConfigurationRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static ConfigurationRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
        return new ConfigurationRepositoryFactory(restApiProvider);
    }

    /**
     * Creates a {@link ConfigurationRepository} from the given provider.
     */
    public static ConfigurationRepository newInstance(Provider<ApiServiceProvider> restApi) {
        // Calls restApi.get() once per repository, so the provider decides whether repositories
        // share one ApiServiceProvider.
        return new ConfigurationRepository(restApi.get());
    }

    /**
     * Nothing is cached: each get() builds a new repository.
     */
    @Override
    public ConfigurationRepository get() {
        return newInstance(restApiProvider);
    }
}
