/*
 * Runs account setup. It loads from MessagesSource, turns that into a profile, refreshes the
 * session with AuthApi, feeds the response into RegistrationTask, marks the profile filled,
 * optionally uploads a file, clears the user repository, reloads the profile, reports it to the
 * callback, and verifies its id in AccountStore. Depending on Defaults.empty, the chain either
 * ends there or continues with AccountSyncTask, whose Boolean becomes the result. setCredentials,
 * and setFile if a file is wanted, must be called before the Single is built.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.NamePair;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.member.profile.DocumentUploadUseCase;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;
import com.quaneto.util.Defaults;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

/**
 * Every field except credentials, file and callback is set from outside; setCredentials and
 * setFile already need userSetup and fileUpload.
 */
public class SessionSetupTask extends SingleUseCase<Boolean> {

    private static final String TAG = "z0";

    AuthApi client;

    MessagesSource authStore;

    ProfileRepository profileRepository;

    Logger logger;

    /**
     * RegistrationTask is used twice: it is executed on its own in setCredentials and asked for a
     * Single during the chain.
     */
    RegistrationTask userSetup;

    DocumentUploadUseCase fileUpload;

    /**
     * This PhoneNumberApi marks the profile filled and is then cleared, both before the profile is
     * reloaded.
     */
    PhoneNumberApi userRepository;

    /**
     * The AccountStore whose verify receives the reloaded profile's id.
     */
    AccountStore profileStore;

    /**
     * Its getSingle supplies the profile after the repository is cleared.
     */
    ProfileLoadTask loadProfile;

    AccountSyncTask accountSync;

    /**
     * These three fields are per-run state set through public setters and read while the chain is
     * assembled or running.
     */
    private AuthCredentials credentials;
    private File file;
    private ResponseCallback<UserProfile> callback;

    protected SessionSetupTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Same chain as buildSetupChainWithAccountSync minus the final account sync; change both together.
     */
    private Single<Boolean> buildSetupChain() {
        // fileSetupCompletable, userRepository.clear and loadProfile.getSingle are called while this
        // chain is assembled, so the file must be set beforehand.
        return authStore.load()
                .flatMap(profileRepository::loadProfile)
                .flatMap(profile -> client.refreshSession(credentials, profile))
                .flatMap(authModel -> {
                    logger.warn(TAG, "authResponse: " + authModel);
                    // The input has to be set before getSingle so the RegistrationTask Single uses
                    // this auth response.
                    userSetup.setRegistrationInput(authModel);
                    return userSetup.getSingle();
                })
                .flatMapCompletable(success -> {
                    logger.warn(TAG, "userSetupSuccess: " + success);
                    // The registration result is only logged; setProfileFilled runs no matter what
                    // value it carries.
                    return userRepository.setProfileFilled();
                })
                .andThen(fileSetupCompletable())
                .andThen(userRepository.clear())
                .andThen(loadProfile.getSingle())
                .flatMap(profile -> {
                    // The callback receives the reloaded profile before verify runs, so it is
                    // notified even if verification later fails.
                    notifyResponse(profile);
                    logger.warn(TAG, "profile id: " + profile.getId());
                    // This Boolean is the final result of buildSetupChain.
                    return profileStore.verify(profile.getId());
                });
    }

    /**
     * Here verify's Boolean is discarded, and AccountSyncTask's Single supplies the final result.
     */
    private Single<Boolean> buildSetupChainWithAccountSync() {
        return authStore.load()
                .flatMap(profileRepository::loadProfile)
                .flatMap(profile -> client.refreshSession(credentials, profile))
                .flatMap(authModel -> {
                    logger.warn(TAG, "authResponse: " + authModel);
                    userSetup.setRegistrationInput(authModel);
                    return userSetup.getSingle();
                })
                .flatMapCompletable(success -> {
                    logger.warn(TAG, "userSetupSuccess: " + success);
                    return userRepository.setProfileFilled();
                })
                .andThen(fileSetupCompletable())
                .andThen(userRepository.clear())
                .andThen(loadProfile.getSingle())
                .flatMap(profile -> {
                    notifyResponse(profile);
                    logger.warn(TAG, "profile id: " + profile.getId());
                    return profileStore.verify(profile.getId());
                })
                .flatMap(success -> accountSync.getSingle());
    }

    /**
     * With no file, fileUpload is never called and Completable.complete() takes its place.
     */
    private Completable fileSetupCompletable() {
        if (file != null) {
            return fileUpload.getCompletable();
        } else {
            return Completable.complete();
        }
    }

    public void setCallback(ResponseCallback<UserProfile> callback) {
        this.callback = callback;
    }

    /**
     * setCallback is optional; when no callback is set, the profile is simply not reported.
     */
    private void notifyResponse(UserProfile profile) {
        if (callback != null) {
            callback.onResponse(profile);
        }
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        // This check guards both chains, since both pass credentials to refreshSession.
        if (credentials == null) {
            return Single.error(new IllegalStateException("Credentials cannot be null"));
        }

        // The "coc" and "cgem" variants skip the final account sync.
        if (Defaults.empty.equals("coc") || Defaults.empty.equals("cgem")) {
            return buildSetupChain();

        } else {
            return buildSetupChainWithAccountSync();
        }
    }

    public void setCredentials(AuthCredentials credentials) {
        this.credentials = credentials;
        // Also starts RegistrationTask right away with the username and password, separately from
        // the chain built later; credentials must not be null here, because they are read
        // directly.
        userSetup.execute(new NamePair(credentials.getUsername(), credentials.getPassword()));
    }

    /**
     * fileUpload receives the file too; a non-null file is what enables the upload step.
     */
    public void setFile(File file) {
        this.file = file;
        // Called even when file is null, so fileUpload always holds the same file as this task.
        fileUpload.setFile(file);
    }
}
