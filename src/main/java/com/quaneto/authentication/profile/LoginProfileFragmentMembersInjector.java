package com.quaneto.authentication.profile;

public final class LoginProfileFragmentMembersInjector implements dagger.MembersInjector<LoginProfileFragment> {
    /**
     * Stores the given presenter in the fragment's loginManager field.
     */
    public static void injectPresenter(LoginProfileFragment instance, ProfilePresenter presenter) {
        instance.loginManager = presenter;
    }
}
