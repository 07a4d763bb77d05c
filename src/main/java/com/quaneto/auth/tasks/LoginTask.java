/*
 * Signs a user in with a verification code and prepares the account in one chain. It loads from
 * the MessagesSource, loads the profile, verifies the code and runs RegistrationTask. It then
 * uploads an optional avatar, clears and reloads the user records, verifies the profile id and
 * finally runs AccountSyncTask, whose Boolean is the result. setCredentials must be called before
 * building.
 */
package com.quaneto.auth.tasks;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.NamePair;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.member.profile.DocumentUploadUseCase;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.logging.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public class LoginTask extends SingleUseCase<Boolean> {

  private final Logger logger;
  private final PhoneNumberApi userRepository;
  private final DocumentUploadUseCase avatarStore;
  private final MessagesSource credentialSource;
  private final RegistrationTask registration;
  private final AuthApi authApi;
  private final ProfileRepository profileRepository;
  private final AccountStore profileService;
  private File avatarFile;
  private AccountSyncTask setupFlow;
  private VerificationRequest credentials;
  /**
   * Optional; when null, the loaded profile is not reported.
   */
  private ResponseCallback<UserProfile> callback;
  private static final String TAG = "c1";

  public LoginTask(AccountSyncTask setupFlow,
                   Logger logger,
                   PhoneNumberApi userRepository,
                   DocumentUploadUseCase avatarStore,
                   RegistrationTask registration,
                   AuthApi authApi,
                   MessagesSource credentialSource,
                   ProfileRepository profileRepository,
                   ThreadExecutor threadExecutor,
                   PostExecutionThread postExecutionThread,
                   AccountStore profileService) {
    super(threadExecutor, postExecutionThread);
    this.setupFlow = setupFlow;
    this.logger = logger;
    this.userRepository = userRepository;
    this.avatarStore = avatarStore;
    this.registration = registration;
    this.authApi = authApi;
    this.credentialSource = credentialSource;
    this.profileRepository = profileRepository;
    this.profileService = profileService;
  }

  public void setCallback(ResponseCallback<UserProfile> callback) {
    this.callback = callback;
  }

  public void setCredentials(VerificationRequest credentials) {
    this.credentials = credentials;
    // Primes RegistrationTask with the E.164 number and the code right away, so a null accountRef
    // throws a NullPointerException here instead of inside the chain.
    registration.execute(new NamePair(credentials.getAccountRef().getE164Number(), credentials.getCode()));
  }

  public void setAvatarFile(File avatarFile) {
    this.avatarFile = avatarFile;
    // The avatar store gets the file at once; buildUseCaseSingle later only checks avatarFile for
    // null to decide whether to run the upload.
    avatarStore.setFile(avatarFile);
  }

  @Override
  protected Single<Boolean> buildUseCaseSingle() {
    // Without credentials the result is an error Single carrying IllegalStateException, and
    // nothing is thrown.
    if (credentials != null) {
      return credentialSource.load()
              .flatMap(profileRepository::loadProfile)
              .flatMap(profile -> authApi.verifyCode(credentials, profile))
              .flatMap(authResponse -> {
                logger.warn(TAG, "authResponse: "+authResponse);
                // Set just before getSingle so the registration step works with this verifyCode
                // response.
                registration.setRegistrationInput(authResponse);
                return registration.getSingle();
              })
              .flatMapCompletable(userSetupSuccess -> {
                logger.warn(TAG, "userSetupSuccess: "+ String.valueOf(userSetupSuccess));
                // The registration Boolean is logged but not checked. The upload runs only when an
                // avatar file was set; otherwise an empty Completable lets the chain continue.
                return avatarFile != null ? avatarStore.getCompletable() : Completable.complete();
              })
              .andThen(userRepository.clear())
              .andThen(userRepository.loadRecords())
              .flatMap(profile -> {
                // The profile comes from userRepository.loadRecords(), and the callback gets it
                // before verify runs, so it is reported even if verify later fails.
                if(callback != null) callback.onResponse(profile);
                logger.warn(TAG,"profile id: "+profile.getId());
                // The response from verify is ignored by the next step, which only waits for it
                // and then emits setupFlow's Boolean as the final result.
                return profileService.verify(profile.getId());
              }).flatMap(requireSecretResponse-> setupFlow.getSingle());
    }
    return Single.error(new IllegalStateException("Credentials cannot be null"));
  }
}
