/*
 * Exposes the String array from ConfigSource.names() as a Dagger binding, reached from get()
 * through proxyProvide and provideValue.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigNamesFactory implements Factory<String[]> {
    private final ConfigSource component;

    public ConfigNamesFactory(ConfigSource configSource) {
        this.component = configSource;
    }

    public static ConfigNamesFactory create(ConfigSource configSource) {
        return new ConfigNamesFactory(configSource);
    }

    public static String[] proxyProvide(ConfigSource configSource) {
        return provideValue(configSource);
    }

    public static String[] provideValue(ConfigSource configSource) {
        // names() is called on every get(); a null array throws NullPointerException with this
        // message, and any other array is handed back by reference without copying.
        return Preconditions.checkNotNull(configSource.names(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String[] get() {
        return proxyProvide(this.component);
    }
}
