/*
 * Hands the graph the default locale string by asking ConfigSource.defaultLocale on every request.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The application's default locale.
 */
public final class DefaultLocaleFactory implements Factory<String> {
    private final ConfigSource module;

    public DefaultLocaleFactory(ConfigSource module) {
        this.module = module;
    }

    public static DefaultLocaleFactory create(ConfigSource module) {
        return new DefaultLocaleFactory(module);
    }

    public static String proxyProvide(ConfigSource module) {
        // A null locale is rejected here with NullPointerException, so the graph never holds a
        // null String for this binding.
        return Preconditions.checkNotNull(module.defaultLocale(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }
}
