package com.quaneto.ui.fragment.event_attendees;

import e.b_2;

/**
 * Assigns the package-private presenter field, so that field cannot be made private.
 */
public final class EventAttendeesFragmentMembersInjector implements b_2<EventAttendeesFragment> {
    public static void injectPresenter(EventAttendeesFragment instance, AttendeesPresenter presenter) {
        instance.presenter = presenter;
    }
}
