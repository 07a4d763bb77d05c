package com.quaneto.i.d.groups;

import e.c.b_2;

public final class GroupMapperFactory implements b_2<GroupMapper> {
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
