/*
 * Dagger factory whose create and get each return a new VolunteerPresenter with no members
 * injected.
 */
package com.quaneto.presenter;

import dagger.internal.Factory;

public final class VolunteerPresenterFactory implements Factory<VolunteerPresenter> {
    public VolunteerPresenterFactory() {
    }

    public static VolunteerPresenter create() {
        return new VolunteerPresenter();
    }

    @Override
    public VolunteerPresenter get() {
        return create();
    }
}
