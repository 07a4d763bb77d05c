/*
 * Supplies ProfileDetailsPresenter instances through the no-argument constructor, so no dependency
 * fields are set here.
 */
package com.quaneto.profile.details.presenter;

import dagger.internal.Factory;

public final class ProfileDetailsPresenterFactory implements Factory<ProfileDetailsPresenter> {

    @Override
    public ProfileDetailsPresenter get() {
        return newInstance();
    }

    public static ProfileDetailsPresenter newInstance() {
        return new ProfileDetailsPresenter();
    }
}
