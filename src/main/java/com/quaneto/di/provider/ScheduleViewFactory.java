/*
 * Supplies a DebugSettingsProvider to Dagger: get() obtains a DebugSettingsHolder from the
 * provider, passes it to the module's provideDebugSettings and returns the same holder cast to
 * DebugSettingsProvider.
 */
package com.quaneto.di.provider;

import com.quaneto.q.debug.DebugSettingsHolder;
import com.quaneto.q.debug.DebugSettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleViewFactory implements Factory<DebugSettingsProvider> {
    private final AppModule module;
    private final Provider<DebugSettingsHolder> provider;

    public ScheduleViewFactory(AppModule module, Provider<DebugSettingsHolder> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor; it accepts null arguments silently, deferring
     * any failure to the first get().
     */
    public static ScheduleViewFactory create(AppModule module, Provider<DebugSettingsHolder> provider) {
        return new ScheduleViewFactory(module, provider);
    }

    /**
     * The result of provideDebugSettings is discarded. The holder is null-checked after the module
     * has seen it, then cast, so a holder that is not a DebugSettingsProvider throws
     * ClassCastException.
     */
    public static DebugSettingsProvider proxyProvide(AppModule instance, DebugSettingsHolder debugSettingsHolder) {
        instance.provideDebugSettings(debugSettingsHolder);
        Preconditions.checkNotNull(debugSettingsHolder, "Cannot return null from a non-@Nullable @Provides method");
        return (DebugSettingsProvider) debugSettingsHolder;
    }

    public static DebugSettingsProvider provideInstance(AppModule module, Provider<DebugSettingsHolder> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public DebugSettingsProvider get() {
        // The provider is asked on every call; this factory keeps no holder.
        return provideInstance(this.module, this.provider);
    }
}
