package com.quaneto.ui.fragment.blooddonation;

import e.c.b_2;

public final class GiveBloodRegistrationPresenterFactory implements b_2<GiveBloodRegistrationPresenter> {

    /**
     * Each call returns a new presenter without a repository. PresenterMembersInjector supplies
     * that afterwards.
     */
    public static GiveBloodRegistrationPresenter create() {
        return new GiveBloodRegistrationPresenter();
    }
}
