// Stand-in for Google Analytics' Tracker (play-services-analytics-impl, which no registry serves).
// Keeps the tracker's own parameters (tracking id, screen name, user id, ...), merges them into
// every hit it sends and has GoogleAnalytics record the hit; with exception reporting on, an
// uncaught exception is sent as an exception hit before the previous handler runs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private Thread.UncaughtExceptionHandler previousHandler;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    public synchronized void enableExceptionReporting(boolean enable) {
        if (enable && previousHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            final Thread.UncaughtExceptionHandler next = previousHandler;
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                Map<String, String> hit = new HashMap<>();
                hit.put("&t", "exception");
                hit.put("&exd", error.getClass().getSimpleName() + " (@" + thread.getName() + ")");
                hit.put("&exf", "1");
                send(hit);
                if (next != null) {
                    next.uncaughtException(thread, error);
                }
            });
        } else if (!enable && previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
        }
    }

    /** Sends the hit with the tracker's parameters added; the hit's own values win. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        analytics.record(merged);
    }
}
