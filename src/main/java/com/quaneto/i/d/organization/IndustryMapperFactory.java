/*
 * Dagger factory that returns a new IndustryMapper on every call and keeps no state.
 */
package com.quaneto.i.d.organization;

import dagger.internal.Factory;

public final class IndustryMapperFactory implements Factory<IndustryMapper> {
    /**
     * Shared because the factory holds no fields.
     */
    private static final IndustryMapperFactory INSTANCE = new IndustryMapperFactory();

    public static IndustryMapperFactory getInstance() {
        return INSTANCE;
    }

    /**
     * get() delegates here, so the two never differ.
     */
    public static IndustryMapper newInstance() {
        return new IndustryMapper();
    }

    @Override
    public IndustryMapper get() {
        return newInstance();
    }
}
