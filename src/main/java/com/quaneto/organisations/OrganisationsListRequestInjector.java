package com.quaneto.organisations;

import com.quaneto.lookup.ValueProvider;

import e.b_2;

public final class OrganisationsListRequestInjector implements b_2<OrganisationsListRequest> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(OrganisationsListRequest instance, ValueProvider api) {
        instance.api = api;
    }
}
