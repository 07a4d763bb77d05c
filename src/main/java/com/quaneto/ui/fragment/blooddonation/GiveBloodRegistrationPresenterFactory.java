/*
 * Dagger factory that builds a new presenter on each get(); the presenter's repository is filled
 * separately by PresenterMembersInjector.
 */
package com.quaneto.ui.fragment.blooddonation;

import dagger.internal.Factory;

public final class GiveBloodRegistrationPresenterFactory implements Factory<GiveBloodRegistrationPresenter> {
    @Override
    public GiveBloodRegistrationPresenter get() {
        return create();
    }

    public static GiveBloodRegistrationPresenter create() {
        return new GiveBloodRegistrationPresenter();
    }
}
