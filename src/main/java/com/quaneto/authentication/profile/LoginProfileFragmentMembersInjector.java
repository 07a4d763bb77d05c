package com.quaneto.authentication.profile;

public final class LoginProfileFragmentMembersInjector implements e.b_2<LoginProfileFragment> {
    /**
     * Stores the given presenter in the fragment's loginManager field.
     */
    public static void injectPresenter(LoginProfileFragment instance, ProfilePresenter presenter) {
        instance.loginManager = presenter;
    }
}
