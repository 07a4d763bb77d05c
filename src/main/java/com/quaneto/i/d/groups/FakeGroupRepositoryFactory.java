package com.quaneto.i.d.groups;

import e.c.b_2;

public final class FakeGroupRepositoryFactory implements b_2<FakeGroupRepository> {
    private static final FakeGroupRepositoryFactory INSTANCE = new FakeGroupRepositoryFactory();


    public static FakeGroupRepositoryFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new repository, but all of them share the same static room list.
     */
    public static FakeGroupRepository create() {
        return new FakeGroupRepository();
    }

    @Override
    public FakeGroupRepository get() {
        return create();
    }
}
