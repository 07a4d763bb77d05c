package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.events.calls.EventIdLoader;

import e.b_2;

/**
 * Static setters used by dependency injection. Each must run before the fragment reads the
 * corresponding field, which is otherwise null.
 */
public final class EventsFragmentInjector implements b_2<EventsFragment> {
    public static void injectEventIdLoader(EventsFragment instance, EventIdLoader eventIdLoader) {
        instance.eventIdLoader = eventIdLoader;
    }

    public static void injectTracker(EventsFragment instance, CleverTapEventLogger tracker) {
        instance.tracker = tracker;
    }

    public static void injectConnectivity(EventsFragment instance, ConnectivityProvider connectivity) {
        instance.connectivity = connectivity;
    }
}
