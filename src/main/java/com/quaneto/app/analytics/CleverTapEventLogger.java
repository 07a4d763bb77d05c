/*
 * Routes analytics events to CleverTap or Google Analytics behind one enabled switch. Every event
 * is first logged as a warning. Null events then stop, and CleverTap events whose class simple
 * name is on a fixed ignore list are dropped. The rest reach the handler or tracker only when
 * enabled is true. The handler, tracker and logger fields are set after construction by the
 * injector, so they must be filled before any log call.
 */
package com.quaneto.app.analytics;

import com.quaneto.analytics.AnalyticsEvent;
import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.analytics.event2.AmbulanceCallEvent;
import com.quaneto.analytics.event2.BaseEvent;
import com.quaneto.analytics.event2.ContentDetailsEventBase;
import com.quaneto.analytics.event2.ContentEventBase;
import com.quaneto.analytics.event2.CoreEvent;
import com.quaneto.analytics.event2.DatedEvent;
import com.quaneto.analytics.event2.EmergencyDonationEvent;
import com.quaneto.analytics.event2.GroupEventBase;
import com.quaneto.analytics.event2.LikedEvent;
import com.quaneto.analytics.event2.MessagedGroupEvent;
import com.quaneto.analytics.event2.MessagedUserEvent;
import com.quaneto.analytics.event2.ProductDonationEvent;
import com.quaneto.analytics.event2.ProjectDonationEvent;
import com.quaneto.analytics.event2.TrackingEventBase;
import com.quaneto.analytics.event2.UpdateProfileEvent;
import com.quaneto.analytics.event2.ViewedContentEvent;
import com.quaneto.analytics.event2.ViewedGroupEvent;
import com.quaneto.logging.Logger;

import java.util.LinkedList;
import java.util.List;

public class CleverTapEventLogger {
    private static final String TAG = "c";

    CleverTapHandler cleverTapHandler;
    AnalyticsTracker googleAnalyticsTracker;

    Logger logger;

    /**
     * Fixed at construction; when false, events are still logged and filtered but never sent.
     */
    private final boolean enabled;
    private List<String> ignoredEvents;

    public CleverTapEventLogger(boolean enabled) {
        this.enabled = enabled;
        this.ignoredEvents = new LinkedList<>();

        registerIgnoredEvents();
    }

    public void logCleverTapEvent(CleverTapEventBase event) {
        logger.warn(TAG, "CleverTapEvent: " + event);

        if (event == null) {
            return;
        }

        // Matching is by simple name only, so an ignored name from any package is dropped, while a
        // subclass of an ignored class with its own name still goes through.
        if (ignoredEvents.contains(event.getClass().getSimpleName())) { return; }

        if (enabled) {
            cleverTapHandler.pushEvent(event);
        }
    }

    /**
     * Profile updates skip the ignore list and go to the handler's profile push instead of the
     * event push.
     */
    public void logCleverTapProfile(UpdateProfileEvent event) {
        logger.warn(TAG, "CleverTapEvent: " + event);

        if (event == null) {
            return;
        }

        if (enabled) {
            cleverTapHandler.pushProfile(event);
        }
    }

    public void logGoogleAnalyticsEvent(AnalyticsEvent event) {
        logger.warn(TAG, "GoogleAnalyticsEvent: " + event);
        if (event == null) { return; }

        if (enabled) {
            googleAnalyticsTracker.track(event);
        }
    }

    /**
     * Called from the constructor, so the list is complete before any event is checked; adding a
     * class here silences its CleverTap events without touching callers.
     */
    private void registerIgnoredEvents() {
        ignoredEvents.add(BaseEvent.class.getSimpleName());
        ignoredEvents.add(AmbulanceCallEvent.class.getSimpleName());
        ignoredEvents.add(DatedEvent.class.getSimpleName());
        ignoredEvents.add(GroupEventBase.class.getSimpleName());
        ignoredEvents.add(CoreEvent.class.getSimpleName());
        ignoredEvents.add(EmergencyDonationEvent.class.getSimpleName());
        ignoredEvents.add(LikedEvent.class.getSimpleName());
        ignoredEvents.add(MessagedGroupEvent.class.getSimpleName());
        ignoredEvents.add(MessagedUserEvent.class.getSimpleName());
        ignoredEvents.add(TrackingEventBase.class.getSimpleName());
        ignoredEvents.add(ProductDonationEvent.class.getSimpleName());
        ignoredEvents.add(ProjectDonationEvent.class.getSimpleName());

        ignoredEvents.add(ContentEventBase.class.getSimpleName());
        ignoredEvents.add(ViewedContentEvent.class.getSimpleName());
        ignoredEvents.add(ViewedGroupEvent.class.getSimpleName());

        ignoredEvents.add(ContentDetailsEventBase.class.getSimpleName());
    }
}
