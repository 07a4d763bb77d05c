/*
 * Supplies a Boolean flag. get() calls ConfigSource.isAnalyticsEnabled through proxyProvide on
 * every call, so the value is read again each time and never kept here.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Whether analytics events are sent, read from the session setting.
 */
public final class AnalyticsEnabledFactory implements Factory<Boolean> {
    private final ConfigSource module;

    public AnalyticsEnabledFactory(ConfigSource module) {
        this.module = module;
    }

    public static AnalyticsEnabledFactory create(ConfigSource module) {
        return new AnalyticsEnabledFactory(module);
    }

    public static Boolean proxyProvide(ConfigSource module) {
        // A null flag makes checkNotNull throw a NullPointerException rather than return null.
        return Preconditions.checkNotNull(module.isAnalyticsEnabled(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Boolean get() {
        return proxyProvide(module);
    }
}
