/*
 * Provides InMemoryCache objects; get and create each build a new empty cache, so separate calls
 * share no entries.
 */
package com.quaneto.storage;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<InMemoryCache>
{
    private static final CacheFactory INSTANCE = new CacheFactory();

    @Override
    public InMemoryCache get() {
        return create();
    }

    public static CacheFactory getInstance() {
        return INSTANCE;
    }

    public static InMemoryCache create() {
        return new InMemoryCache();
    }
}
