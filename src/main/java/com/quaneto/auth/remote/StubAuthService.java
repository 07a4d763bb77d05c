/*
 * Offline implementation of the same auth API as RemoteAuthService that makes no network calls and
 * keeps no state. Every login, registration and code method returns the same AuthModel with fixed
 * token strings and Integer.MAX_VALUE as its expiry value. Token checks return true, and the
 * Completable methods complete at once. All arguments are ignored, so results never depend on the
 * profile, credentials or codes passed in.
 */
package com.quaneto.auth.remote;

import com.quaneto.model.profile.UserProfile;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.TimedToken;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.i.d.payment.PaymentStatusResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

// Stand-in data source that answers with fixed values, or null where nothing is stubbed
public class StubAuthService implements com.quaneto.k.z.auth.AuthApi {

    @Override
    public Single<AuthModel> registerUser(UserProfile profile) {
        // A new AuthModel is created on each call with identical values, so two results are equal
        // only as far as AuthModel's own equals says.
        return Single.just(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public Completable sendVerification(VerificationRequest verificationRequest, UserProfile profile) {
        // Completes immediately without sending anything.
        return Completable.complete();
    }

    @Override
    public Single<AuthModel> refreshSession(AuthCredentials credentials, UserProfile profile) {
        // Same fixed AuthModel as registerUser. submitCode, submitCredentials and verifyCode below
        // return it as well.
        return Single.just(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public Single<AuthModel> submitCode(VerificationRequest verificationRequest, UserProfile profile) {
        return Single.just(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public Single<AuthModel> submitCredentials(AuthCredentials credentials, UserProfile profile) {
        return Single.just(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public Single<AuthModel> verifyCode(VerificationRequest verificationRequest, UserProfile profile) {
        return Single.just(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public Single<Boolean> isTokenValid(String accessTokenCode) {
        // Unlike RemoteAuthService, nothing is written to a token store.
        return Single.just(true);
    }

    @Override
    public Completable deleteSession(String token) {
        // Completes without clearing any session data.
        return Completable.complete();
    }

    @Override
    public Single<UserState> fetchUserState(AuthCredentials credentials, UserProfile userProfile) {
        // Reports EXISTING_USER for any credentials.
        UserState userState = new UserState();
        userState.setState(UserState.RegistrationState.EXISTING_USER);
        return Single.just(userState);
    }

    @Override
    public Single<UserState> verifyCodeState(VerificationRequest verificationRequest, UserProfile userProfile) {
        // Returns a UserState with no state set, unlike fetchUserState, which sets EXISTING_USER.
        return Single.just(new UserState());
    }

    @Override
    public Single<Boolean> checkTokenExpiry(String accessToken, long expiresAt) {
        // Ignores the token and expiry and stores nothing.
        return Single.just(true);
    }

    @Override
    public Single<TimedToken> fetchAccountInfo(String email) {
        // Fixed token with Integer.MAX_VALUE as its time value, matching the AuthModel results
        // above.
        return Single.just(new TimedToken("access_token", Integer.MAX_VALUE));
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfileByName(PhoneNumber email, String accountNumber) {
        return null;
    }

    @Override
    public Single<PaymentStatusResponse> updateProfile(String key, String accountNumber) {
        return null;
    }

    @Override
    public Single<AccountState> fetchStatus(PhoneNumber email, String accountNumber) {
        return null;
    }

    @Override
    public Single<AccountState> fetchStatusByEmail(String key, String accountNumber) {
        return null;
    }

    @Override
    public Single<String> fetchToken() {
        return null;
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfile(PhoneNumber accountNumber) {
        return null;
    }

    @Override
    public Single<PaymentStatusResponse> fetchFilteredProfile(PhoneNumber accountNumber, AuthFlow flow) {
        return null;
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfileByKey(String accountNumber, AuthFlow flow) {
        return null;
    }

    @Override
    public Single<PaymentStatusResponse> fetchLegacyProfile(String email) {
        return null;
    }
}
