package com.quaneto.app.analytics;

import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.domain.logging.Logger;

/**
 * Writes package-private fields directly, so this class must stay in the same package as
 * CleverTapEventLogger.
 */
public final class CleverTapEventLoggerInjector implements e.b_2<CleverTapEventLogger> {
    public static void injectTracker(CleverTapEventLogger instance, AnalyticsTracker tracker) {
        instance.googleAnalyticsTracker = tracker;
    }

    public static void injectCleverTapHandler(CleverTapEventLogger instance, CleverTapHandler handler) {
        instance.cleverTapHandler = handler;
    }

    public static void injectLogger(CleverTapEventLogger instance, Logger logger) {
        instance.logger = logger;
    }
}
