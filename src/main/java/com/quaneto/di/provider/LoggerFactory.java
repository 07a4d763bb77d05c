/*
 * Supplies the Logger by calling AppModule.logger on each get; it takes no dependencies besides
 * the module.
 */
package com.quaneto.di.provider;

import com.quaneto.app.di.component.AppModule;
import com.quaneto.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The logger of the graph.
 */
public final class LoggerFactory implements Factory<Logger> {
    private final AppModule module;

    public LoggerFactory(AppModule module) {
        this.module = module;
    }

    public static LoggerFactory create(AppModule module) {
        return new LoggerFactory(module);
    }

    public static Logger proxyProvide(AppModule module) {
        // The module's logger is returned as is; null triggers a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.logger(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegates to proxyProvide, so get and the static path share the same null check.
     */
    @Override
    public Logger get() {
        return proxyProvide(module);
    }
}
