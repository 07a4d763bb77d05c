/*
 * Declares the remote authentication and profile operations as RxJava Singles and Completables.
 * Many come in pairs keyed by either a PhoneNumber or a String. The UserProfile here is
 * com.quaneto.model.profile.UserProfile, because the explicit import shadows the UserProfile class
 * in this same package.
 */
package com.quaneto.k.z.auth;

import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.auth.remote.AccountState;
import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.model.profile.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AuthApi {
  Single<PaymentStatusResponse> fetchProfile(PhoneNumber phoneNumber);

  /**
   * ProfileFetchTask calls this when an AuthFlow is set for a phone reference, and fetchProfile
   * when none is set.
   */
  Single<PaymentStatusResponse> fetchFilteredProfile(PhoneNumber phoneNumber, AuthFlow filters);

  Single<AuthModel> submitCode(VerificationRequest verificationRequest, UserProfile userProfile);

  Completable sendVerification(VerificationRequest verificationRequest, UserProfile userProfile);

  Single<AuthModel> registerUser(UserProfile userProfile);

  Single<AuthModel> refreshSession(AuthCredentials credentials, UserProfile userProfile);

  /**
   * UserStateTask's remote check; its result decides whether the user counts as NEW_USER.
   */
  Single<UserState> fetchUserState(AuthCredentials credentials, UserProfile userProfile);

  Single<UserState> verifyCodeState(VerificationRequest verificationRequest, UserProfile userProfile);

  Single<AuthModel> submitCredentials(AuthCredentials credentials, UserProfile userProfile);

  Single<AccountState> fetchStatus(PhoneNumber phoneNumber, String code);

  Single<AccountState> fetchStatusByEmail(String email, String code);

  Completable deleteSession(String sessionId);

  Single<PaymentStatusResponse> fetchProfileByName(PhoneNumber phoneNumber, String name);

  Single<PaymentStatusResponse> fetchLegacyProfile(String token);

  Single<PaymentStatusResponse> updateProfile(String token, String name);

  Single<PaymentStatusResponse> fetchProfileByKey(String key, AuthFlow filters);

  Single<TimedToken> fetchAccountInfo(String region);

  Single<String> fetchToken();

  /**
   * RegistrationTask zips this with isTokenValid and needs both to be true.
   */
  Single<Boolean> checkTokenExpiry(String token, long time);

  Single<Boolean> isTokenValid(String token);

  /**
   * LoginTask's code check; the AuthModel it returns feeds RegistrationTask.
   */
  Single<AuthModel> verifyCode(VerificationRequest verificationRequest, UserProfile userProfile);
}
