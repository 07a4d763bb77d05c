/*
 * Dagger factory that builds a CleverTap handler from a context provider and a debug flag
 * provider; each get call constructs a new handler, so the client lookup and the debug level
 * setting run again.
 */
package com.quaneto.app.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class CleverTapHandlerFactory implements dagger.internal.Factory<CleverTapHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<Boolean> debugProvider;

    public CleverTapHandlerFactory(Provider<Context> contextProvider, Provider<Boolean> debugProvider) {
        this.contextProvider = contextProvider;
        this.debugProvider = debugProvider;
    }

    public static CleverTapHandlerFactory create(Provider<Context> contextProvider, Provider<Boolean> debugProvider) {
        return new CleverTapHandlerFactory(contextProvider, debugProvider);
    }

    public static CleverTapHandler provideHandler(Provider<Context> contextProvider, Provider<Boolean> debugProvider) {
        // The debug Boolean is unboxed here, so a null value from debugProvider throws before the
        // handler exists.
        return new CleverTapHandler(contextProvider.get(), debugProvider.get());
    }

    @Override
    public CleverTapHandler get() {
        return provideHandler(this.contextProvider, this.debugProvider);
    }
}
