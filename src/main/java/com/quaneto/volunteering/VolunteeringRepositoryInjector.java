/*
 * Writes VolunteeringRepository's package-private restApi and mapper fields from outside the
 * class; the factory uses these static setters.
 */
package com.quaneto.volunteering;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolunteeringRepositoryInjector implements MembersInjector<VolunteeringRepository> {
    private Provider<ApiServiceProvider> restApiProvider;

    private Provider<VolunteeringMapper> mapperProvider;

    @Override
    public void injectMembers(VolunteeringRepository instance) {
        VolunteeringRepositoryInjector.injectRestApi(instance, restApiProvider.get());
        VolunteeringRepositoryInjector.injectMapper(instance, mapperProvider.get());
    }

    /**
     * Each setter overwrites whatever value was there, and both must run before the repository
     * makes any request.
     */
    public static void injectRestApi(VolunteeringRepository instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    public static void injectMapper(VolunteeringRepository instance, VolunteeringMapper mapper) {
        instance.mapper = mapper;
    }
}
