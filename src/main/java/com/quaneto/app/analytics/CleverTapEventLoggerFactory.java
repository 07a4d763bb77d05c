package com.quaneto.app.analytics;

import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.domain.logging.Logger;

import h.a.a_2;

/**
 * Builds a new logger on every get; nothing is cached.
 */
public final class CleverTapEventLoggerFactory implements e.c.b_2<CleverTapEventLogger> {
    private final a_2<Boolean> enabledProvider;
    private final a_2<AnalyticsTracker> trackerProvider;
    private final a_2<CleverTapHandler> handlerProvider;
    private final a_2<Logger> loggerProvider;

    public CleverTapEventLoggerFactory(a_2<Boolean> enabledProvider, a_2<AnalyticsTracker> trackerProvider,
                                       a_2<CleverTapHandler> handlerProvider, a_2<Logger> loggerProvider) {
        this.enabledProvider = enabledProvider;
        this.trackerProvider = trackerProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static CleverTapEventLoggerFactory create(a_2<Boolean> enabledProvider, a_2<AnalyticsTracker> trackerProvider,
                                                     a_2<CleverTapHandler> handlerProvider, a_2<Logger> loggerProvider) {
        return new CleverTapEventLoggerFactory(enabledProvider, trackerProvider, handlerProvider, loggerProvider);
    }

    public static CleverTapEventLogger provideLogger(a_2<Boolean> enabledProvider, a_2<AnalyticsTracker> trackerProvider,
                                                     a_2<CleverTapHandler> handlerProvider, a_2<Logger> loggerProvider) {
        // The enabled flag is read once here and stays fixed for this logger's lifetime.
        CleverTapEventLogger logger = new CleverTapEventLogger(enabledProvider.get());

        // The constructor only takes the flag, so the three dependencies are injected into fields
        // afterwards; all must be set before the logger is returned.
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
