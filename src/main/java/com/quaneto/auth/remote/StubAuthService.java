package com.quaneto.auth.remote;

import com.quaneto.model.profile.UserProfile;
import com.quaneto.domain.model.auth.AuthDataSource;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.TimedToken;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.domain.model.auth.VerificationRequest;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.i.d.payment.PaymentStatusResponse;

import g.b.b_2;
import g.b.z;

// Stand-in data source that answers with fixed values, or null where nothing is stubbed
public class StubAuthService implements AuthDataSource {

    /**
     * Every login and registration method here returns the same fixed AuthModel. Its expiry is
     * Integer.MAX_VALUE (2147483647), the largest int value.
     */
    @Override
    public z<AuthModel> registerUser(UserProfile profile) {
        return z.a(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public b_2 sendVerification(VerificationRequest verificationRequest, UserProfile profile) {
        return b_2.b();
    }

    @Override
    public z<AuthModel> refreshSession(AuthCredentials credentials, UserProfile profile) {
        return z.a(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public z<AuthModel> submitCode(VerificationRequest verificationRequest, UserProfile profile) {
        return z.a(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public z<AuthModel> submitCredentials(AuthCredentials credentials, UserProfile profile) {
        return z.a(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    @Override
    public z<AuthModel> verifyCode(VerificationRequest verificationRequest, UserProfile profile) {
        return z.a(new AuthModel("access_token", Integer.MAX_VALUE, "refresh_token_cookie"));
    }

    /**
     * Reports true for any input, including null, and does not check the token.
     */
    @Override
    public z<Boolean> isTokenValid(String accessTokenCode) {
        return z.a(true);
    }

    @Override
    public b_2 deleteSession(String token) {
        return b_2.b();
    }

    /**
     * Always reports EXISTING_USER, whatever credentials are passed.
     */
    @Override
    public z<UserState> fetchUserState(AuthCredentials credentials, UserProfile userProfile) {
        UserState userState = new UserState();
        userState.setState(UserState.RegistrationState.EXISTING_USER);
        return z.a(userState);
    }

    @Override
    public z<UserState> verifyCodeState(VerificationRequest verificationRequest, UserProfile userProfile) {
        // Unlike fetchUserState, no state is set here, so the result holds whatever the UserState
        // constructor leaves.
        return z.a(new UserState());
    }

    /**
     * Returns true and stores nothing, whereas RemoteAuthService saves the token.
     */
    @Override
    public z<Boolean> checkTokenExpiry(String accessToken, long expiresAt) {
        return z.a(true);
    }

    @Override
    public z<TimedToken> fetchAccountInfo(String email) {
        // Uses the same token string and expiry as the AuthModel values above and ignores the
        // email argument.
        return z.a(new TimedToken("access_token", Integer.MAX_VALUE));
    }

    @Override
    public z<PaymentStatusResponse> fetchProfileByName(PhoneNumber email, String accountNumber) {
        // Returns null, so callers must not chain on the result. The same applies to every method
        // below.
        return null;
    }

    @Override
    public z<PaymentStatusResponse> updateProfile(String key, String accountNumber) {
        return null;
    }

    @Override
    public z<AccountState> fetchStatus(PhoneNumber email, String accountNumber) {
        return null;
    }

    @Override
    public z<AccountState> fetchStatusByEmail(String key, String accountNumber) {
        return null;
    }

    @Override
    public z<String> fetchToken() {
        return null;
    }

    @Override
    public z<PaymentStatusResponse> fetchProfile(PhoneNumber accountNumber) {
        return null;
    }

    @Override
    public z<PaymentStatusResponse> fetchFilteredProfile(PhoneNumber accountNumber, AuthFlow flow) {
        return null;
    }

    @Override
    public z<PaymentStatusResponse> fetchProfileByKey(String accountNumber, AuthFlow flow) {
        return null;
    }

    @Override
    public z<PaymentStatusResponse> fetchLegacyProfile(String email) {
        return null;
    }
}
