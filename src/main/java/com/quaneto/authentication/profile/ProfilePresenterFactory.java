package com.quaneto.authentication.profile;

public final class ProfilePresenterFactory implements dagger.internal.Factory<ProfilePresenter> {

    /**
     * Returns a presenter whose injected fields stay null until the members injector runs.
     */
    public static ProfilePresenter create() {
        return new ProfilePresenter();
    }
}
