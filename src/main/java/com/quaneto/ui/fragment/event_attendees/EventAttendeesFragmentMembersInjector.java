/*
 * Dagger members injector that takes one presenter from the provider on each injectMembers call
 * and writes it to the fragment's presenter field.
 */
package com.quaneto.ui.fragment.event_attendees;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventAttendeesFragmentMembersInjector implements MembersInjector<EventAttendeesFragment> {
    private final Provider<AttendeesPresenter> presenterProvider;

    public EventAttendeesFragmentMembersInjector(Provider<AttendeesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EventAttendeesFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(EventAttendeesFragment instance, AttendeesPresenter presenter) {
        // Assigns the field directly, so presenter must stay visible within the package in
        // EventAttendeesFragment.
        instance.presenter = presenter;
    }
}
