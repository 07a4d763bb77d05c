package com.quaneto.ui.fragment.blooddonation;

import e.b_2;

public final class RegistrationFragmentMembersInjector implements b_2<GiveBloodRegistrationFragment> {

    /**
     * Sets the package-private presenter field directly. It must run before onCreate uses the
     * presenter.
     */
    public static void injectPresenter(GiveBloodRegistrationFragment instance, GiveBloodRegistrationPresenter presenter) {
        instance.presenter = presenter;

    }
}
