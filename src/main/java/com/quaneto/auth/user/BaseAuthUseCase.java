/*
 * Runs a sign-in pipeline as one RxJava Single that ends in a UserType. Subclasses supply three
 * steps: validateCredentials as a precheck, authenticate to turn a loaded profile into an
 * AuthModel, and resolveUserType for the final result. Between them the chain starts from
 * messagesSource.load(), loads a profile, registers the AuthModel, syncs the account, loads
 * records and verifies the account, and any failing step ends the Single with that error. Every
 * collaborator is a field filled by BaseAuthUseCaseInjector before the Single is built.
 */
package com.quaneto.auth.user;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.auth.tasks.RegistrationTask;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public abstract class BaseAuthUseCase extends SingleUseCase<UserType> {

    AuthApi authApi;

    MessagesSource messagesSource;

    ProfileRepository profileRepository;

    Logger logger;

    PhoneNumberApi phoneNumberApi;

    RegistrationTask registrationTask;

    AccountStore accountStore;

    AccountSyncTask accountSyncTask;

    /**
     * Optional listener that receives the loaded UserProfile just before account verification;
     * when null that call is skipped.
     */
    private ResponseCallback<UserProfile> callback;

    public BaseAuthUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setCallback(ResponseCallback<UserProfile> callback) {
        this.callback = callback;
    }

    @Override
    protected Single<UserType> buildUseCaseSingle() {
        // A non-null exception from the subclass check becomes an error Single, so callers see it
        // through onError rather than as a throw, and no later step runs.
        Exception exception = validateCredentials();
        if (exception != null) {
            return Single.error(exception);
        }

        // Each flatMap waits for the previous Single, so the steps run strictly in this order and
        // the first error skips the rest; loadProfile receives the loaded value, and its profile
        // feeds authenticate.
        return messagesSource.load()
            .flatMap(profileRepository::loadProfile)
            .flatMap((Function<com.quaneto.model.profile.UserProfile, SingleSource<AuthModel>>) this::authenticate)
            .flatMap((Function<AuthModel, SingleSource<Boolean>>) authModel -> {
                // The AuthModel is handed to the shared registrationTask before its Single is
                // requested.
                registrationTask.setRegistrationInput(authModel);
                return registrationTask.getSingle();
            })
            .flatMap((Function<Boolean, SingleSource<Boolean>>) registered -> accountSyncTask.getSingle())
            .flatMap((Function<Boolean, SingleSource<UserProfile>>) hasTokens -> {
                // A false sync result ends the chain with IllegalStateException instead of loading
                // records.
                if (hasTokens) {
                    return phoneNumberApi.loadRecords();
                }
                else
                    return Single.error(new IllegalStateException("Can't set tokens"));
            })
            .flatMap((Function<UserProfile, SingleSource<Boolean>>) userProfile -> {
                if (callback != null) {
                    callback.onResponse(userProfile);
                }
                // The profile id decides verification: false becomes an IllegalStateException, and
                // true hands off to the subclass's resolveUserType.
                return accountStore.verify(userProfile.getId());
            })
            .flatMap((Function<Boolean, SingleSource<? extends UserType>>) verified -> {
                if (verified) {
                    return resolveUserType();
                }
                else
                    return Single.<UserType>error(new IllegalStateException("Can't verify account"));
            });
    }

    public abstract Single<UserType> resolveUserType();

    /**
     * Return an exception to fail the build early, or null to continue; it is read once per build.
     */
    public abstract Exception validateCredentials();

    public abstract Single<AuthModel> authenticate(com.quaneto.model.profile.UserProfile profileInfo);
}
