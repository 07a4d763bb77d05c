/*
 * Hands the graph the debug flag by calling ConfigSource.isDebugMode each time a Boolean is
 * requested.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Whether the application runs in debug mode, read from the application.
 */
public final class DebugModeFactory implements Factory<Boolean> {
    private final ConfigSource module;

    public DebugModeFactory(ConfigSource module) {
        this.module = module;
    }

    public static DebugModeFactory create(ConfigSource module) {
        return new DebugModeFactory(module);
    }

    public static Boolean proxyProvide(ConfigSource module) {
        // The flag is boxed, so a null is possible; checkNotNull turns it into a
        // NullPointerException instead of handing null on.
        return Preconditions.checkNotNull(module.isDebugMode(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Boolean get() {
        return proxyProvide(module);
    }
}
