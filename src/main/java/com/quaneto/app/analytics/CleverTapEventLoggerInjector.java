/*
 * Fills the three package-private dependency fields of the event logger. The logger factory also
 * calls the static setters directly. injectMembers pulls a fresh value from each provider and
 * writes them in the order tracker, handler, logger.
 */
package com.quaneto.app.analytics;

import javax.inject.Provider;

import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.logging.Logger;

public final class CleverTapEventLoggerInjector implements dagger.MembersInjector<CleverTapEventLogger> {
    public static void injectTracker(CleverTapEventLogger instance, AnalyticsTracker tracker) {
        instance.googleAnalyticsTracker = tracker;
    }

    public static void injectCleverTapHandler(CleverTapEventLogger instance, CleverTapHandler handler) {
        instance.cleverTapHandler = handler;
    }

    public static void injectLogger(CleverTapEventLogger instance, Logger logger) {
        instance.logger = logger;
    }

    private final Provider<AnalyticsTracker> trackerProvider;

    private final Provider<CleverTapHandler> cleverTapHandlerProvider;

    private final Provider<Logger> loggerProvider;

    public CleverTapEventLoggerInjector(Provider<AnalyticsTracker> trackerProvider, Provider<CleverTapHandler> cleverTapHandlerProvider, Provider<Logger> loggerProvider) {
        this.trackerProvider = trackerProvider;
        this.cleverTapHandlerProvider = cleverTapHandlerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(CleverTapEventLogger instance) {
        injectTracker(instance, trackerProvider.get());
        injectCleverTapHandler(instance, cleverTapHandlerProvider.get());
        injectLogger(instance, loggerProvider.get());
    }
}
