/*
 * Dagger factory that returns a new OrganizationMapper on every call and keeps no state.
 */
package com.quaneto.i.d.organization;

import dagger.internal.Factory;

public final class OrganizationMapperFactory implements Factory<OrganizationMapper> {
    /**
     * Shared because the factory holds no fields.
     */
    private static final OrganizationMapperFactory INSTANCE = new OrganizationMapperFactory();

    public static OrganizationMapperFactory getInstance() {
        return INSTANCE;
    }

    /**
     * get() delegates here, so the two never differ.
     */
    public static OrganizationMapper newInstance() {
        return new OrganizationMapper();
    }

    @Override
    public OrganizationMapper get() {
        return newInstance();
    }
}
