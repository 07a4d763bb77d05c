/*
 * Dagger factory that returns a new, unfilled AttendeesPresenter on each get.
 * AttendeesPresenterMembersInjector fills its fields afterwards.
 */
package com.quaneto.ui.fragment.event_attendees;

import dagger.internal.Factory;

public final class AttendeesPresenterFactory implements Factory<AttendeesPresenter> {
    @Override
    public AttendeesPresenter get() {
        return create();
    }

    public static AttendeesPresenter create() {
        return new AttendeesPresenter();
    }
}
