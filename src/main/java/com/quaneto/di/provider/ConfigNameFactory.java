/*
 * Exposes the String from ConfigSource.name() as a Dagger binding: get() passes through
 * proxyProvide to provideValue on the stored ConfigSource.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigNameFactory implements Factory<String> {
    private final ConfigSource component;

    public ConfigNameFactory(ConfigSource component) {
        this.component = component;
    }

    public static ConfigNameFactory create(ConfigSource configSource) {
        return new ConfigNameFactory(configSource);
    }

    public static String proxyProvide(ConfigSource configSource) {
        return provideValue(configSource);
    }

    public static String provideValue(ConfigSource configSource) {
        // name() is called anew on each get(); a null result throws NullPointerException carrying
        // this message rather than being injected.
        return Preconditions.checkNotNull(configSource.name(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvide(this.component);
    }
}
