/*
 * Injects UserStateTask's five package-private fields. Each field has its own static setter that
 * can be called alone, plus a matching provider; injectMembers resolves each provider once and
 * assigns the results in a fixed order.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.auth.user.CredentialsAuthUseCase;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;

/**
 * Sets UserStateTask fields directly, so each one stays null until its inject method runs.
 */
public final class ProfileMembersInjector implements MembersInjector<UserStateTask> {

    /**
     * The MessagesSource is stored in the field called credentialSource.
     */
    public static void injectCredentialSource(UserStateTask object, MessagesSource credentialSource) {
        object.credentialSource = credentialSource;
    }

    public static void injectProfileRepository(UserStateTask object, ProfileRepository profileRepository) {
        object.profileRepository = profileRepository;
    }

    /**
     * Named injectClient, but it assigns the authApi field.
     */
    public static void injectClient(UserStateTask object, AuthApi authApi) {
        object.authApi = authApi;
    }

    /**
     * The CredentialsAuthUseCase instance goes into the stateTask field.
     */
    public static void injectStateTask(UserStateTask object, CredentialsAuthUseCase stateTask) {
        object.stateTask = stateTask;
    }

    public static void injectLogger(UserStateTask object, Logger logger) {
        object.logger = logger;
    }

    private final javax.inject.Provider<MessagesSource> credentialSourceProvider;

    private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    private final javax.inject.Provider<AuthApi> authApiProvider;

    private final javax.inject.Provider<CredentialsAuthUseCase> stateTaskProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public ProfileMembersInjector(javax.inject.Provider<MessagesSource> credentialSourceProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<CredentialsAuthUseCase> stateTaskProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.credentialSourceProvider = credentialSourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.authApiProvider = authApiProvider;
        this.stateTaskProvider = stateTaskProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(UserStateTask instance) {
        // Providers are resolved in this order with one get each; if a provider throws, the fields
        // after it stay unassigned on the instance.
        injectCredentialSource(instance, credentialSourceProvider.get());
        injectProfileRepository(instance, profileRepositoryProvider.get());
        injectClient(instance, authApiProvider.get());
        injectStateTask(instance, stateTaskProvider.get());
        injectLogger(instance, loggerProvider.get());
    }
}
