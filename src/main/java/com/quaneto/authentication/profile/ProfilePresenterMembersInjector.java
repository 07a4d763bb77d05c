package com.quaneto.authentication.profile;

import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.SessionSetupTask;

/**
 * Fills the presenter's package-private fields. All three must be set before a save reaches
 * updateProfile, or it throws NullPointerException.
 */
public final class ProfilePresenterMembersInjector implements dagger.MembersInjector<ProfilePresenter> {
    public static void injectMapper(ProfilePresenter instance, ProfileRequestMapper mapper) {
        instance.mapper = mapper;
    }

    public static void injectEmailUseCase(ProfilePresenter instance, SessionSetupTask emailUseCase) {
        instance.emailUseCase = emailUseCase;
    }

    public static void injectPhoneUseCase(ProfilePresenter instance, LoginTask phoneUseCase) {
        instance.phoneUseCase = phoneUseCase;
    }
}
