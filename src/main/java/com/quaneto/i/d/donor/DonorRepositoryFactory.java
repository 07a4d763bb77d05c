package com.quaneto.i.d.donor;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class DonorRepositoryFactory implements e.c.b_2<DonorRepository> {
    private final a_2<ApiServiceProvider> restApiProvider;
    private final a_2<DonorMapper> mapperProvider;

    public DonorRepositoryFactory(a_2<ApiServiceProvider> restApiProvider, a_2<DonorMapper> mapperProvider) {
        this.restApiProvider = restApiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static DonorRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider, a_2<DonorMapper> mapperProvider) {
        return new DonorRepositoryFactory(restApiProvider, mapperProvider);
    }

    /**
     * The constructor takes only the API provider. The mapper must be injected before the instance
     * is returned, or mapping fails with a null pointer.
     */
    public static DonorRepository newInstance(a_2<ApiServiceProvider> restApiProvider, a_2<DonorMapper> mapperProvider) {
        DonorRepository instance = new DonorRepository(restApiProvider.get());
        DonorRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
        return instance;
    }

    /**
     * Each call builds a new repository and reads both providers again.
     */
    @Override
    public DonorRepository get() {
        return newInstance(restApiProvider, mapperProvider);
    }
}
