/*
 * Dagger factory for CommunityMapper: the factory itself is one shared instance, yet every get()
 * or create() call returns a new mapper.
 */
package com.quaneto.i.d.community;

public final class CommunityMapperFactory implements dagger.internal.Factory<CommunityMapper> {
    private static final CommunityMapperFactory INSTANCE = new CommunityMapperFactory();

    public static CommunityMapperFactory getInstance() {
        return INSTANCE;
    }

    public static CommunityMapper create() {
        return new CommunityMapper();
    }

    @Override
    public CommunityMapper get() {
        return create();
    }
}
