/*
 * Dagger Factory that builds VolunteeringRepository by field injection: it calls the no-arg
 * constructor, then sets restApi and mapper through VolunteeringRepositoryInjector. Each get()
 * asks both providers once and returns a new repository with both fields set.
 */
package com.quaneto.volunteering;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation factory for {@link VolunteeringRepository} instances.
 */
public final class VolunteeringRepositoryFactory implements Factory<VolunteeringRepository> {
    private final Provider<ApiServiceProvider> restApiProvider;

    private final Provider<VolunteeringMapper> mapperProvider;

    public VolunteeringRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
            Provider<VolunteeringMapper> mapperProvider) {
        this.restApiProvider = restApiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static VolunteeringRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
            Provider<VolunteeringMapper> mapperProvider) {
        return new VolunteeringRepositoryFactory(
                restApiProvider, mapperProvider);
    }

    /**
     * Creates a {@link VolunteeringRepository} and injects its fields from the given providers.
     */
    public static VolunteeringRepository newInstance(Provider<ApiServiceProvider> restApiProvider,
            Provider<VolunteeringMapper> mapperProvider) {
        VolunteeringRepository volunteeringRepository = new VolunteeringRepository();
        // Both fields must be set before any repository method runs, since every method
        // dereferences restApi and fetchApproval also uses mapper; the two injections are
        // independent of each other.
        VolunteeringRepositoryInjector.injectRestApi(volunteeringRepository, restApiProvider.get());
        VolunteeringRepositoryInjector.injectMapper(volunteeringRepository, mapperProvider.get());
        return volunteeringRepository;
    }

    /**
     * No caching: every call builds and injects a fresh repository.
     */
    @Override
    public VolunteeringRepository get() {
        return newInstance(restApiProvider, mapperProvider);
    }
}
