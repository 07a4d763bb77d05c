package com.quaneto.ui.fragment.event_attendees;

import e.c.b_2;

public final class AttendeesPresenterFactory implements b_2<AttendeesPresenter> {
    /**
     * Leaves repository, pager and connectivity null until they are injected.
     */
    public static AttendeesPresenter create() {
        return new AttendeesPresenter();
    }
}
