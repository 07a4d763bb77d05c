/*
 * Signs in with a verification code by plugging a VerificationRequest into the base pipeline.
 * authenticate submits it with the loaded profile, validateCredentials fails the build while it is
 * unset, and resolveUserType yields EXISTING_USER. setTokenCredentials must be called after
 * injection.
 */
package com.quaneto.auth.user;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.NamePair;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.model.profile.UserProfile;

import io.reactivex.Single;

public class TokenAuthUseCase extends BaseAuthUseCase {

    private VerificationRequest tokenCredentials;

    public TokenAuthUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setTokenCredentials(VerificationRequest tokenCredentials) {
        this.tokenCredentials = tokenCredentials;
        // Registers the account's E.164 number paired with the code at once, so registrationTask
        // must already be injected, and a null request or account reference throws
        // NullPointerException here.
        registrationTask.execute(
            new NamePair(tokenCredentials.getAccountRef().getE164Number(), tokenCredentials.getCode()));
    }

    @Override
    public Single<UserType> resolveUserType() {
        return Single.just(UserType.EXISTING_USER);
    }

    @Override
    public Exception validateCredentials() {
        if (tokenCredentials == null) {
            return new IllegalStateException("Credentials cannot be null");
        }
        return null;
    }

    @Override
    public Single<AuthModel> authenticate(UserProfile profileInfo) {
        return authApi.submitCode(tokenCredentials, profileInfo);
    }
}
