/*
 * Decides the user type after code verification. It loads from MessagesSource, turns that into a
 * profile, and asks AuthApi.verifyCodeState about the stored credentials; from there it either
 * emits NEW_USER directly or hands off to TokenAuthUseCase's Single. Credentials and callback are
 * forwarded to TokenAuthUseCase, so setCredentials must run before building, both to pass the null
 * check and so the delegated use case holds the same credentials.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.auth.user.TokenAuthUseCase;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

public class SessionLoginTask extends SingleUseCase<UserType> {

    private static final String TAG = "t1";

    private final Logger logger;
    private final AuthApi client;
    private final MessagesSource store;
    private final ProfileRepository profileRepository;
    private final TokenAuthUseCase tokenAuthUseCase;
    /**
     * The only non-final field; it is null until setCredentials, and buildUseCaseSingle checks it.
     */
    private VerificationRequest credentials;

    public SessionLoginTask(Logger logger,
                            TokenAuthUseCase tokenAuthUseCase,
                            AuthApi client,
                            MessagesSource store,
                            ProfileRepository profileRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.logger = logger;
        this.client = client;
        this.store = store;
        this.profileRepository = profileRepository;
        this.tokenAuthUseCase = tokenAuthUseCase;
    }

    public SessionLoginTask setCredentials(VerificationRequest credentials) {
        this.credentials = credentials;
        // Forwards the same credentials so the delegated token login uses the ones verified here;
        // calling again replaces both copies.
        this.tokenAuthUseCase.setTokenCredentials(credentials);
        return this;
    }

    /**
     * The callback is not stored on this task, so it is reached only through tokenAuthUseCase,
     * which the NEW_USER path never calls.
     */
    public void setCallback(ResponseCallback<UserProfile> callback) {
        this.tokenAuthUseCase.setCallback(callback);
    }

    @Override
    protected Single<UserType> buildUseCaseSingle() {
        // Failing through Single.error keeps the check inside the stream, so nothing is loaded
        // when credentials are missing.
        if (credentials == null) {
            return Single.error(new IllegalStateException("Credentials cannot be null"));
        }

        return store.load()
                .flatMap(profileRepository::loadProfile)
                .flatMap(profile -> client.verifyCodeState(credentials, profile))
                .flatMap(userState -> {
                    // userState is concatenated into the message, so its toString decides what
                    // gets logged.
                    logger.debug(TAG, "UserState: " + userState);
                    final UserState.RegistrationState state = userState.getState();
                    // Only NEW_USER ends here; every other state, including a null one, goes on to
                    // tokenAuthUseCase.getSingle().
                    if (state == UserState.RegistrationState.NEW_USER) {
                        return Single.just(UserType.NEW_USER);
                    } else {
                        // The delegated Single is requested when this state arrives, so it uses
                        // whatever credentials setCredentials last forwarded.
                        return tokenAuthUseCase.getSingle();
                    }
                });
    }
}
