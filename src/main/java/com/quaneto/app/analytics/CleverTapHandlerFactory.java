package com.quaneto.app.analytics;

import android.content.Context;

import h.a.a_2;

/**
 * Builds a new handler on every get, so the handler constructor runs again each time.
 */
public final class CleverTapHandlerFactory implements e.c.b_2<CleverTapHandler> {
    private final a_2<Context> contextProvider;
    private final a_2<Boolean> debugProvider;

    public CleverTapHandlerFactory(a_2<Context> contextProvider, a_2<Boolean> debugProvider) {
        this.contextProvider = contextProvider;
        this.debugProvider = debugProvider;
    }

    public static CleverTapHandlerFactory create(a_2<Context> contextProvider, a_2<Boolean> debugProvider) {
        return new CleverTapHandlerFactory(contextProvider, debugProvider);
    }

    /**
     * The context and debug flag are read from their providers once per handler built.
     */
    public static CleverTapHandler provideHandler(a_2<Context> contextProvider, a_2<Boolean> debugProvider) {
        return new CleverTapHandler(contextProvider.get(), debugProvider.get());
    }

    @Override
    public CleverTapHandler get() {
        return provideHandler(this.contextProvider, this.debugProvider);
    }
}
