package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class PositionRepositoryImplFactory implements b_2<PositionRepositoryImpl> {
    private final a_2<ApiServiceProvider> restApiProvider;

    public PositionRepositoryImplFactory(a_2<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    @Override
    public PositionRepositoryImpl get() {
        return newPositionRepositoryImpl(restApiProvider);
    }

    public static PositionRepositoryImplFactory create(a_2<ApiServiceProvider> restApiProvider) {
        return new PositionRepositoryImplFactory(restApiProvider);
    }

    /**
     * Builds a new repository per call. The ApiServiceProvider is read once here, not on every
     * request.
     */
    public static PositionRepositoryImpl newPositionRepositoryImpl(a_2<ApiServiceProvider> restApiProvider) {
        PositionRepositoryImpl instance = new PositionRepositoryImpl();
        PositionRepositoryImplInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }
}
