/*
 * Decides the UserType for given credentials. It loads the profile through MessagesSource and
 * ProfileRepository, asks AuthApi for the UserState, and either answers NEW_USER itself or hands
 * over to CredentialsAuthUseCase. Its package-visible fields are assigned from outside after
 * construction. stateTask must be present before setCredentials or setCallback, since both forward
 * to it.
 */
package com.quaneto.auth.tasks;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.auth.user.CredentialsAuthUseCase;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import io.reactivex.Single;

public class UserStateTask extends SingleUseCase<UserType> {

  private static final String TAG = "n1";
  CredentialsAuthUseCase stateTask;
  MessagesSource credentialSource;
  ProfileRepository profileRepository;
  private AuthCredentials credentials;
  AuthApi authApi;
  Logger logger;

  public UserStateTask(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  public void setCredentials(AuthCredentials credentials) {
    this.credentials = credentials;
    // Forwarding here gives stateTask the same credentials that the remote state check uses.
    stateTask.setCredentials(credentials);
  }

  @Override
  protected Single<UserType> buildUseCaseSingle() {
    if (credentials != null) {
      return credentialSource.load()
          .flatMap(messageBody -> profileRepository.loadProfile(messageBody))
          .flatMap(profile -> authApi.fetchUserState(credentials, profile))
          .flatMap(userState -> {
            logger.debug(TAG, "UserState: " + userState);
            // Only NEW_USER short-circuits; EXISTING_USER or a null state both defer to
            // stateTask's own Single.
            return userState.getState() == UserState.RegistrationState.NEW_USER ? Single.just(
                UserType.NEW_USER) : stateTask.getSingle();
          });
    }
    // Missing credentials give an error Single carrying IllegalStateException, and nothing is
    // thrown.
    return Single.error(new IllegalStateException("Credentials cannot be null"));
  }

  public void setCallback(ResponseCallback<UserProfile> callback) {
    stateTask.setCallback(callback);
  }
}
