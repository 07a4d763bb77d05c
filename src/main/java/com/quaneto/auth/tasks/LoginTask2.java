/*
 * Sends a verification request for stored credentials. It loads from MessagesSource, turns that
 * result into a profile through ProfileRepository, and completes when AuthApi.sendVerification for
 * those credentials and that profile completes. setCredentials must come before the Completable is
 * built, and since it logs first, LoginTaskInjector must have set the logger before setCredentials
 * is called.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import io.reactivex.Completable;

public class LoginTask2 extends CompletableUseCase {

    private static final String TAG = "q1";
    private AuthApi authApi;
    private MessagesSource messagesSource;
    private ProfileRepository profileRepository;
    private VerificationRequest credentials;
    /**
     * Package-private and not set by the constructor; LoginTaskInjector assigns it.
     */
    Logger logger;

    public LoginTask2(AuthApi authApi,
                      MessagesSource messagesSource,
                      ProfileRepository profileRepository,
                      ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.authApi = authApi;
        this.messagesSource = messagesSource;
        this.profileRepository = profileRepository;
    }

    public LoginTask2 setCredentials(VerificationRequest credentials) {
        logger.info(TAG, "setAccountData");
        this.credentials = credentials;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Missing credentials become an error signal on the returned Completable rather than a
        // thrown exception, so subscribers receive it through onError.
        if (credentials == null) {
            return Completable.error(new IllegalStateException("Credentials cannot be null"));
        }

        // Each step starts only after the previous one emits; an error at any step skips the later
        // steps and goes to the subscriber.
        return messagesSource.load()
                .flatMap(profileRepository::loadProfile)
                .flatMapCompletable(profile -> authApi.sendVerification(credentials, profile));
    }

}
