/*
 * Dagger Factory for FakeGroupRepository; the shared INSTANCE and the static create method give
 * callers either the factory or a repository directly.
 */
package com.quaneto.i.d.groups;

import dagger.internal.Factory;

public final class FakeGroupRepositoryFactory implements Factory<FakeGroupRepository> {
    private static final FakeGroupRepositoryFactory INSTANCE = new FakeGroupRepositoryFactory();


    public static FakeGroupRepositoryFactory getInstance() {
        return INSTANCE;
    }

    public static FakeGroupRepository create() {
        return new FakeGroupRepository();
    }

    @Override
    public FakeGroupRepository get() {
        return create();
    }
}
