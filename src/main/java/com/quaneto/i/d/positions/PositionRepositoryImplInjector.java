package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class PositionRepositoryImplInjector implements b_2<PositionRepositoryImpl> {
    /**
     * Assigns the package-private field directly, so this class must share the repository's
     * package.
     */
    public static void injectRestApi(PositionRepositoryImpl instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    private a_2<ApiServiceProvider> restApiProvider;
}
