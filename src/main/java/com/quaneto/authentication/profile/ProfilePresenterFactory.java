/*
 * Returns a new ProfilePresenter on every get call; its mapper and tasks are set separately, as in
 * ProfilePresenterMembersInjector.
 */
package com.quaneto.authentication.profile;

public final class ProfilePresenterFactory implements dagger.internal.Factory<ProfilePresenter> {

    @Override
    public ProfilePresenter get() {
        return newInstance();
    }

    public static ProfilePresenter newInstance() {
        return new ProfilePresenter();
    }
}
