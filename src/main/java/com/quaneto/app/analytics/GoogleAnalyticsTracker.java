/*
 * Sends screen views and events to Google Analytics through a single tracker held in a static
 * instance. init must run before getInstance, which returns null until then, and each later init
 * replaces the instance and its tracker. Every send first sets the screen name and the static user
 * id on the tracker. It then sends a hit that carries the organization id from AnalyticsConfig in
 * custom dimension slot 1.
 */
package com.quaneto.app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaneto.cache2.CallbackEvent;
import com.quaneto.controllers.AnalyticsConfig;
import com.quaneto.enums.FeedType;
import com.sarcs.members.R;

/**
 * Google Analytics Class Used for providing analytics functionality
 */
@Deprecated
public class GoogleAnalyticsTracker extends AnalyticsConfig implements CallbackEvent {

    private static GoogleAnalyticsTracker instance;
    /**
     * Static, so setUserId on any instance affects hits from all of them; it stays empty until
     * setUserId runs.
     */
    private static String userId = "";
    private Tracker tracker;

    /**
     * Initiate GA Tracker
     *
     * @param ctx Context to be used
     */
    private GoogleAnalyticsTracker(Context ctx) {
        // Get the GoogleAnalytics singleton.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);

        // The library reads this value as seconds between dispatches of stored hits.
        analytics.setLocalDispatchPeriod(1800);

        // The tracking id comes from the string resource, not from BaseApplication's
        // getAnalyticsTrackingId.
        tracker = analytics.newTracker(ctx.getString(R.string.ga_tracking_id));

        tracker.enableExceptionReporting(true);

        tracker.enableAdvertisingIdCollection(false);
    }

    /**
     * Initializes GA Framework
     *
     * @param context Context to be used
     */
    public static void init(Context context) {
        instance = new GoogleAnalyticsTracker(context);
    }

    /**
     * @return GA instance using singleton pattern
     */
    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    public void sendScreenView(String screenName) {
        tracker.setScreenName(screenName);
        // The screen name and uid are set on the shared tracker rather than on the hit, so they
        // persist into later hits sent through it.
        tracker.set("&uid", userId);
        tracker.send(
                new HitBuilders.ScreenViewBuilder()
                        .setCustomDimension(1, AnalyticsConfig.getAnalyticsOrganizationID())
                        .build()
        );
    }

    /**
     * The value is cast to long, which drops the fraction toward zero: 4.9 is sent as 4 and -4.9
     * as -4.
     */
    public void sendEventWithDoubleValue(String screenName, String category, String action, String label, double value) {

        tracker.setScreenName(screenName);
        tracker.set("&uid", userId);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue((long) value)
                .setCustomDimension(1, AnalyticsConfig.getAnalyticsOrganizationID())
                .build());
    }

    public void setUserId(String _userId) {
        userId = _userId;
    }

    public void sendEventWithLabel(String screenName, String category, String action, String label) {
        tracker.setScreenName(screenName);
        tracker.set("&uid", userId);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(1, AnalyticsConfig.getAnalyticsOrganizationID())
                .build());
    }

    /**
     * Same as the labeled event but with a value and no label.
     */
    public void sendEventWithLongValue(String screenName, String category, String action, long value) {
        tracker.setScreenName(screenName);
        tracker.set("&uid", userId);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setValue(value)
                .setCustomDimension(1, AnalyticsConfig.getAnalyticsOrganizationID())
                .build());
    }

    public void sendEvent(String screenName, String category, String action) {
        tracker.setScreenName(screenName);
        tracker.set("&uid", userId);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setCustomDimension(1, AnalyticsConfig.getAnalyticsOrganizationID())
                .build());
    }

    /**
     * Report Content With Type Name
     *
     * @param contentType The value of the content type to be reported
     */
    public void reportContent(FeedType contentType) {
        // Null content types are ignored; of the rest, only the eight listed types send a
        // ReportContent event labeled with the type's sample name, and any other type sends
        // nothing.
        if (contentType == null)
            return;

        switch (contentType) {
            case TYPE_NEWS:
            case TYPE_TRAINING:
            case TYPE_EVENTS:
            case TYPE_EMERGENCY:
            case TYPE_GIVE_BLOOD:
            case TYPE_COMMUNITY:
            case TYPE_PROJECT:
            case TYPE_VOLUNTEER:
                sendEventWithLabel("General", "General", "ReportContent", contentType.getSampleName());
                break;
            default:
                break;
        }
    }
}
