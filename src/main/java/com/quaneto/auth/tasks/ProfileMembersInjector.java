package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.auth.user.CredentialsAuthUseCase;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import e.b_2;

/**
 * Sets UserStateTask fields directly, so each one stays null until its inject method runs. Method
 * names do not follow the fields: injectCache sets credentialSource and injectNavigator sets
 * stateTask.
 */
public final class ProfileMembersInjector implements b_2<UserStateTask> {

    public static void injectCache(UserStateTask object, MessagesSource credentialSource) {
        object.credentialSource = credentialSource;
    }

    public static void injectPreferences(UserStateTask object, ProfileRepository transformer) {
        object.transformer = transformer;
    }

    public static void injectClient(UserStateTask object, AuthApi authApi) {
        object.authApi = authApi;
    }

    public static void injectNavigator(UserStateTask object, CredentialsAuthUseCase stateTask) {
        object.stateTask = stateTask;
    }

    public static void injectLogger(UserStateTask object, Logger logger) {
        object.logger = logger;
    }

}
