/*
 * Exposes the String from ConfigSource.key() as a Dagger binding: get() goes through proxyProvide
 * to provideValue, which calls key() on the held ConfigSource.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigKeyFactory implements Factory<String> {
    private final ConfigSource component;

    public ConfigKeyFactory(ConfigSource configSource) {
        this.component = configSource;
    }

    public static ConfigKeyFactory create(ConfigSource configSource) {
        return new ConfigKeyFactory(configSource);
    }

    public static String proxyProvide(ConfigSource configSource) {
        return provideValue(configSource);
    }

    public static String provideValue(ConfigSource configSource) {
        // key() is called again on each get(), and a null result throws NullPointerException with
        // this message instead of being injected.
        return Preconditions.checkNotNull(configSource.key(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvide(this.component);
    }
}
