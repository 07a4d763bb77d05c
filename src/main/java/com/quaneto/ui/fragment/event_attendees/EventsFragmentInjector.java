/*
 * Dagger members injector that fills EventsFragment's three package-private dependencies from
 * their providers. injectMembers asks each provider once per call, in a fixed order, and hands the
 * result to a static setter; the setters can also be called one by one.
 */
package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.events.calls.EventIdLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventsFragmentInjector implements MembersInjector<EventsFragment> {
    private final Provider<EventIdLoader> eventIdLoaderProvider;
    private final Provider<CleverTapEventLogger> trackerProvider;
    private final Provider<ConnectivityProvider> connectivityProvider;

    public EventsFragmentInjector(Provider<EventIdLoader> eventIdLoaderProvider, Provider<CleverTapEventLogger> trackerProvider, Provider<ConnectivityProvider> connectivityProvider) {
        this.eventIdLoaderProvider = eventIdLoaderProvider;
        this.trackerProvider = trackerProvider;
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public void injectMembers(EventsFragment instance) {
        // A provider may hand back a new or a shared instance; the fragment keeps whichever one it
        // gets.
        injectEventIdLoader(instance, eventIdLoaderProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectConnectivity(instance, connectivityProvider.get());
    }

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
