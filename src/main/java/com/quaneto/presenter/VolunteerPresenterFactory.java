package com.quaneto.presenter;

import e.c.b_2;

public final class VolunteerPresenterFactory implements b_2<VolunteerPresenter> {
    public VolunteerPresenterFactory() {
    }

    /**
     * Returns a new presenter on each call, with useCase and errorLogger unset until the injector
     * fills them.
     */
    public static VolunteerPresenter create() {
        return new VolunteerPresenter();
    }
}
