/*
 * Sets PositionRepositoryImpl's package-visible restApi field, either from a given value through
 * the static method or from the held provider.
 */
package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionRepositoryImplInjector implements MembersInjector<PositionRepositoryImpl> {
    public static void injectRestApi(PositionRepositoryImpl instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    private Provider<ApiServiceProvider> restApiProvider;

    @Override
    public void injectMembers(PositionRepositoryImpl instance) {
        injectRestApi(instance, restApiProvider.get());
    }
}
