// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl, which no registry
// serves; the served play-services-analytics 17.0.0 lacks it). Hands out trackers and records
// the hits they send, in order, in memory; hits are also written to the log under "GAv4".
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Seconds between dispatches of the recorded hits. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    void record(Map<String, String> hit) {
        hits.add(hit);
        Log.d("GAv4", "hit recorded (dispatch every " + localDispatchPeriod + "s): " + hit);
    }
}
