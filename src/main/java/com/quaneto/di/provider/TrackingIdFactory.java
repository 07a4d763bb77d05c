/*
 * Dagger factory yielding a String from ConfigSource.trackingId() on each get(), with null
 * rejected.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The analytics tracking id the application declares.
 */
public final class TrackingIdFactory implements Factory<String> {
    private final ConfigSource module;

    public TrackingIdFactory(ConfigSource module) {
        this.module = module;
    }

    public static TrackingIdFactory create(ConfigSource module) {
        return new TrackingIdFactory(module);
    }

    public static String proxyProvide(ConfigSource module) {
        // A missing id surfaces here as NullPointerException rather than as a null String handed
        // to the graph.
        return Preconditions.checkNotNull(module.trackingId(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }
}
