package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.member.profile.DocumentUploadUseCase;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.logging.Logger;

import e.MembersInjector;

/**
 * Each method writes its argument into the package-visible field on the left of the assignment.
 * All of them must run before the task is built, or those fields stay null.
 */
public final class GetAccountTaskInjector implements MembersInjector<SessionSetupTask> {

    public static void injectAuthApi(SessionSetupTask instance,
                                     AuthApi authApi) {
        instance.client = authApi;
    }

    public static void injectCredentialSource(SessionSetupTask instance,
                                              MessagesSource authStore) {
        instance.authStore = authStore;
    }

    public static void injectSetupFlow(SessionSetupTask instance,
                                       ProfileRepository transformer) {
        instance.logger = transformer;
    }

    public static void injectLogger(SessionSetupTask instance,
                                    Logger logger) {
        instance.auth = logger;
    }

    public static void injectRegistration(SessionSetupTask instance,
                                          RegistrationTask request) {
        instance.userSetup = request;
    }

    public static void injectAvatarStore(SessionSetupTask instance,
                                         DocumentUploadUseCase avatarStore) {
        instance.profileSync = avatarStore;
    }

    public static void injectUserRepository(SessionSetupTask instance,
                                            PhoneNumberApi userRepository) {
        instance.setupSuccess = userRepository;
    }

    public static void injectProfileStore(SessionSetupTask instance,
                                          AccountStore profileRepository) {
        instance.profileStore = profileRepository;
    }

    public static void injectSetupTask(SessionSetupTask instance,
                                       ProfileLoadTask loadProfile) {
        instance.loadProfile = loadProfile;
    }

    public static void injectAccountSyncTask(SessionSetupTask instance,
                                       AccountSyncTask finish) {
        instance.finish = finish;
    }
}
