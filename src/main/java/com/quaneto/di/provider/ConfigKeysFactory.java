/*
 * Exposes the String array from ConfigSource.keys() as a Dagger binding, with get() routed through
 * proxyProvide to provideValue.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigKeysFactory implements Factory<String[]> {
    private final ConfigSource component;

    public ConfigKeysFactory(ConfigSource configSource) {
        this.component = configSource;
    }

    public static ConfigKeysFactory create(ConfigSource configSource) {
        return new ConfigKeysFactory(configSource);
    }

    public static String[] proxyProvide(ConfigSource configSource) {
        return provideValue(configSource);
    }

    public static String[] provideValue(ConfigSource configSource) {
        // keys() is read on every get(), and a null array throws NullPointerException with this
        // message; the array reference is returned as is, with no copy made in this code.
        return Preconditions.checkNotNull(configSource.keys(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String[] get() {
        return proxyProvide(this.component);
    }
}
