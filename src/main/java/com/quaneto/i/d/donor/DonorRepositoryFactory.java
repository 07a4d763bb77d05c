/*
 * Dagger factory that builds DonorRepository by passing the ApiServiceProvider to the constructor
 * and then setting the mapper field through the members injector. Each get() asks both providers
 * again, so every call returns a new repository.
 */
package com.quaneto.i.d.donor;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class DonorRepositoryFactory implements dagger.internal.Factory<DonorRepository> {
    private final Provider<ApiServiceProvider> restApiProvider;
    private final Provider<DonorMapper> mapperProvider;

    public DonorRepositoryFactory(Provider<ApiServiceProvider> restApiProvider, Provider<DonorMapper> mapperProvider) {
        this.restApiProvider = restApiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static DonorRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider, Provider<DonorMapper> mapperProvider) {
        return new DonorRepositoryFactory(restApiProvider, mapperProvider);
    }

    /**
     * The mapper is set before the instance is returned, because getDonations and saveDonation
     * both use it.
     */
    public static DonorRepository newInstance(Provider<ApiServiceProvider> restApiProvider, Provider<DonorMapper> mapperProvider) {
        DonorRepository instance = new DonorRepository(restApiProvider.get());
        DonorRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
        return instance;
    }

    @Override
    public DonorRepository get() {
        return newInstance(restApiProvider, mapperProvider);
    }
}
