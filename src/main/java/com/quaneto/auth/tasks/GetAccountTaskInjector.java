/*
 * Fills ten package-visible fields of a SessionSetupTask from ten dagger providers. Each static
 * inject method writes one field directly, and injectMembers calls all ten in a fixed order,
 * taking one value from each provider per call. Several field names differ from their method
 * names, so renaming a field on SessionSetupTask means updating the matching method here. The
 * direct writes compile only because this class shares SessionSetupTask's package and those fields
 * are not private.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.member.profile.DocumentUploadUseCase;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;

public final class GetAccountTaskInjector implements MembersInjector<SessionSetupTask> {

    /**
     * The AuthApi lands in the field named client.
     */
    public static void injectAuthApi(SessionSetupTask instance,
                                     AuthApi authApi) {
        instance.client = authApi;
    }

    /**
     * The MessagesSource is stored in authStore.
     */
    public static void injectCredentialSource(SessionSetupTask instance,
                                              MessagesSource authStore) {
        instance.authStore = authStore;
    }

    /**
     * The ProfileRepository goes into the field of the same name.
     */
    public static void injectProfileRepository(SessionSetupTask instance,
                                       ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    /**
     * Stores the Logger in the field named logger.
     */
    public static void injectLogger(SessionSetupTask instance,
                                    Logger logger) {
        instance.logger = logger;
    }

    /**
     * The RegistrationTask is stored as userSetup.
     */
    public static void injectRegistration(SessionSetupTask instance,
                                          RegistrationTask request) {
        instance.userSetup = request;
    }

    /**
     * The DocumentUploadUseCase is stored as fileUpload.
     */
    public static void injectFileUpload(SessionSetupTask instance,
                                         DocumentUploadUseCase fileUpload) {
        instance.fileUpload = fileUpload;
    }

    /**
     * The PhoneNumberApi lands in userRepository.
     */
    public static void injectUserRepository(SessionSetupTask instance,
                                            PhoneNumberApi userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Takes an AccountStore, whatever the parameter name says, and stores it as profileStore.
     */
    public static void injectProfileStore(SessionSetupTask instance,
                                          AccountStore profileRepository) {
        instance.profileStore = profileRepository;
    }

    /**
     * The ProfileLoadTask is stored as loadProfile.
     */
    public static void injectLoadProfile(SessionSetupTask instance,
                                       ProfileLoadTask loadProfile) {
        instance.loadProfile = loadProfile;
    }

    /**
     * The AccountSyncTask is stored as accountSync.
     */
    public static void injectAccountSyncTask(SessionSetupTask instance,
                                       AccountSyncTask accountSyncTask) {
        instance.accountSync = accountSyncTask;
    }

    private final javax.inject.Provider<AuthApi> authApiProvider;

    private final javax.inject.Provider<MessagesSource> authStoreProvider;

    private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<RegistrationTask> requestProvider;

    private final javax.inject.Provider<DocumentUploadUseCase> fileUploadProvider;

    private final javax.inject.Provider<PhoneNumberApi> userRepositoryProvider;

    private final javax.inject.Provider<AccountStore> profileStoreProvider;

    private final javax.inject.Provider<ProfileLoadTask> loadProfileProvider;

    private final javax.inject.Provider<AccountSyncTask> accountSyncProvider;

    /**
     * Only keeps the providers, and none is asked for a value until injectMembers runs.
     */
    public GetAccountTaskInjector(javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<MessagesSource> authStoreProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<RegistrationTask> requestProvider, javax.inject.Provider<DocumentUploadUseCase> fileUploadProvider, javax.inject.Provider<PhoneNumberApi> userRepositoryProvider, javax.inject.Provider<AccountStore> profileStoreProvider, javax.inject.Provider<ProfileLoadTask> loadProfileProvider, javax.inject.Provider<AccountSyncTask> accountSyncProvider) {
        this.authApiProvider = authApiProvider;
        this.authStoreProvider = authStoreProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.requestProvider = requestProvider;
        this.fileUploadProvider = fileUploadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.loadProfileProvider = loadProfileProvider;
        this.accountSyncProvider = accountSyncProvider;
    }

    @Override
    public void injectMembers(SessionSetupTask instance) {
        // Each line calls get() once, so a provider that returns a new object on every call gives
        // each injected task its own dependency.
        injectAuthApi(instance, authApiProvider.get());
        injectCredentialSource(instance, authStoreProvider.get());
        injectProfileRepository(instance, profileRepositoryProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectRegistration(instance, requestProvider.get());
        injectFileUpload(instance, fileUploadProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectProfileStore(instance, profileStoreProvider.get());
        injectLoadProfile(instance, loadProfileProvider.get());
        // After this last write all ten fields are set; running a SessionSetupTask before
        // injectMembers leaves them null.
        injectAccountSyncTask(instance, accountSyncProvider.get());
    }
}
