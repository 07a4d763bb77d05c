/*
 * Exposes the String from ConfigSource.token() as a Dagger binding, with get() calling
 * proxyProvide, which defers to provideValue.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigTokenFactory implements Factory<String> {
    private final ConfigSource component;

    public ConfigTokenFactory(ConfigSource configSource) {
        this.component = configSource;
    }

    public static ConfigTokenFactory create(ConfigSource configSource) {
        return new ConfigTokenFactory(configSource);
    }

    public static String proxyProvide(ConfigSource configSource) {
        return provideValue(configSource);
    }

    public static String provideValue(ConfigSource configSource) {
        // token() is read again on each get() rather than stored; a null value throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(configSource.token(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvide(this.component);
    }
}
