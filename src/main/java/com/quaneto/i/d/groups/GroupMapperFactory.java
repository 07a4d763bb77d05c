/*
 * Dagger Factory that hands out GroupMapper instances, with one shared factory INSTANCE.
 */
package com.quaneto.i.d.groups;

import dagger.internal.Factory;

public final class GroupMapperFactory implements Factory<GroupMapper> {
    private static final GroupMapperFactory INSTANCE = new GroupMapperFactory();


    public static GroupMapperFactory getInstance() {
        return INSTANCE;
    }

    public static GroupMapper create() {
        return new GroupMapper();
    }

    @Override
    public GroupMapper get() {
        return create();
    }
}
