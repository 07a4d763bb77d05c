/*
 * Dagger factory that builds a new event logger on each get call from four providers. The enabled
 * flag is read once and passed to the constructor. The tracker, CleverTap handler and logger are
 * then written into the new object through the injector's static setters.
 */
package com.quaneto.app.analytics;

import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.logging.Logger;

import javax.inject.Provider;

public final class CleverTapEventLoggerFactory implements dagger.internal.Factory<CleverTapEventLogger> {
    private final Provider<Boolean> enabledProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<CleverTapHandler> handlerProvider;
    private final Provider<Logger> loggerProvider;

    public CleverTapEventLoggerFactory(Provider<Boolean> enabledProvider, Provider<AnalyticsTracker> trackerProvider,
                                       Provider<CleverTapHandler> handlerProvider, Provider<Logger> loggerProvider) {
        this.enabledProvider = enabledProvider;
        this.trackerProvider = trackerProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static helper mirroring the constructor, taking the same four providers in the same order.
     */
    public static CleverTapEventLoggerFactory create(Provider<Boolean> enabledProvider, Provider<AnalyticsTracker> trackerProvider,
                                                     Provider<CleverTapHandler> handlerProvider, Provider<Logger> loggerProvider) {
        return new CleverTapEventLoggerFactory(enabledProvider, trackerProvider, handlerProvider, loggerProvider);
    }

    public static CleverTapEventLogger provideLogger(Provider<Boolean> enabledProvider, Provider<AnalyticsTracker> trackerProvider,
                                                     Provider<CleverTapHandler> handlerProvider, Provider<Logger> loggerProvider) {
        // The Boolean is unboxed here, so a null from enabledProvider throws a
        // NullPointerException before any injection.
        CleverTapEventLogger logger = new CleverTapEventLogger(enabledProvider.get());

        // All three fields must be set before the logger is returned, because every log method
        // uses logger first and then the handler or tracker.
        CleverTapEventLoggerInjector.injectTracker(logger, trackerProvider.get());
        CleverTapEventLoggerInjector.injectCleverTapHandler(logger, handlerProvider.get());
        CleverTapEventLoggerInjector.injectLogger(logger, loggerProvider.get());

        return logger;
    }

    @Override
    public CleverTapEventLogger get() {
        return provideLogger(this.enabledProvider, this.trackerProvider, this.handlerProvider, this.loggerProvider);
    }
}
