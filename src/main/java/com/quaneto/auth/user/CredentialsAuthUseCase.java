/*
 * Signs in with a username and password by plugging AuthCredentials into the base pipeline.
 * authenticate submits them with the loaded profile, validateCredentials fails the build when none
 * were set, and resolveUserType chooses the final UserType. setCredentials must be called after
 * injection, because it uses registrationTask at once.
 */
package com.quaneto.auth.user;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.NamePair;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.model.profile.UserProfile;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class CredentialsAuthUseCase extends BaseAuthUseCase {

    private AuthCredentials credentials;

    private boolean hasProfile;

    public CredentialsAuthUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setCredentials(AuthCredentials credentials) {
        this.credentials = credentials;
        // Runs the registration task right away with the username and password pair, so
        // registrationTask must already be injected; a null credentials argument throws
        // NullPointerException here.
        registrationTask.execute(new NamePair(credentials.getUsername(), credentials.getPassword()));
    }

    @Override
    public Single<UserType> resolveUserType() {
        // With hasProfile set, this calls phoneNumberApi.hasRecords on the threadExecutor
        // scheduler and maps false to EXISTING_USER_WITH_EMPTY_PROFILE and true to EXISTING_USER;
        // otherwise it returns EXISTING_USER without a call.
        if (hasProfile) {
            return phoneNumberApi.hasRecords().subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .map(hasName -> {
                    if (!hasName) {
                        return UserType.EXISTING_USER_WITH_EMPTY_PROFILE;
                    }
                    else {
                        return UserType.EXISTING_USER;
                    }
                });
        }
        else {
            return Single.just(UserType.EXISTING_USER);
        }
    }

    @Override
    public Exception validateCredentials() {
        if (credentials == null) {
            return new IllegalStateException("Credentials cannot be null");
        }
        return null;
    }

    @Override
    public Single<AuthModel> authenticate(UserProfile profileInfo) {
        return authApi.submitCredentials(credentials, profileInfo);
    }

}
