/*
 * Sends AnalyticsEvent hits to Google Analytics through one tracker set up in the constructor.
 * Each track call sets the screen name and the current session user id on the tracker, builds an
 * event hit from the event's non-null fields, adds its custom dimensions and sends it.
 */
package com.quaneto.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaneto.session.UserSession;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnalyticsTracker {

    private final Tracker tracker;

    public AnalyticsTracker(Context context, String trackingId) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);

        // Locally queued hits are dispatched every 120 seconds, the 2 minutes converted to
        // seconds.
        googleAnalytics.setLocalDispatchPeriod((int) TimeUnit.MINUTES.toSeconds(2));

        tracker = googleAnalytics.newTracker(trackingId);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
    }

    public void track(AnalyticsEvent event) {
        tracker.setScreenName(event.getScreenName());
        // &uid is the Analytics user id parameter; it is read from the session on every call, so a
        // changed user is picked up by the next event.
        tracker.set("&uid", UserSession.getInstance().getUserId());

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // Null fields are skipped so the builder never receives them; an event without a value
        // sends no value field.
        if (event.getCategory() != null) {
            eventBuilder.setCategory(event.getCategory());
        }
        if (event.getAction() != null) {
            eventBuilder.setAction(event.getAction());
        }
        if (event.getLabel() != null) {
            eventBuilder.setLabel(event.getLabel());
        }
        if (event.getValue() != null) {
            eventBuilder.setValue(event.getValue());
        }

        // putAll runs after build, so a custom dimension whose key matches a built field replaces
        // that field.
        Map<String, String> hitData = eventBuilder.build();
        // Add custom dimensions
        hitData.putAll(event.getCustomDimensions());

        // Send event
        tracker.send(hitData);
    }
}
