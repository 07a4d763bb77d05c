/*
 * Dagger Factory producing PositionRepositoryImpl: it constructs the repository with the
 * package-private constructor, then sets restApi through PositionRepositoryImplInjector. Each get
 * resolves the provider again and returns a new repository.
 */
package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionRepositoryImplFactory implements Factory<PositionRepositoryImpl> {
    private final Provider<ApiServiceProvider> restApiProvider;

    public PositionRepositoryImplFactory(Provider<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    @Override
    public PositionRepositoryImpl get() {
        return newPositionRepositoryImpl(restApiProvider);
    }

    public static PositionRepositoryImplFactory create(Provider<ApiServiceProvider> restApiProvider) {
        return new PositionRepositoryImplFactory(restApiProvider);
    }

    /**
     * restApiProvider.get() is called here, so the ApiServiceProvider is resolved once, when the
     * repository is created, and not again for each request.
     */
    public static PositionRepositoryImpl newPositionRepositoryImpl(Provider<ApiServiceProvider> restApiProvider) {
        PositionRepositoryImpl instance = new PositionRepositoryImpl();
        PositionRepositoryImplInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }
}
