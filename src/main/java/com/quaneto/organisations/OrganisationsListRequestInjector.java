/*
 * Dagger members injector that fills the package-private api field of an OrganisationsListRequest
 * with a ValueProvider taken from its provider.
 */
package com.quaneto.organisations;

import com.quaneto.lookup.ValueProvider;

import dagger.MembersInjector;

public final class OrganisationsListRequestInjector implements MembersInjector<OrganisationsListRequest> {
    public static void injectApi(OrganisationsListRequest instance, ValueProvider api) {
        instance.api = api;
    }

    private final javax.inject.Provider<ValueProvider> apiProvider;

    public OrganisationsListRequestInjector(javax.inject.Provider<ValueProvider> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(OrganisationsListRequest instance) {
        // Must run before the request is built, since buildUseCaseSingle calls api directly.
        injectApi(instance, apiProvider.get());
    }
}
