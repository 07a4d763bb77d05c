/*
 * Network implementation of the auth API. Each method builds a request with one of the injected
 * mappers, calls the package's AuthApi service obtained from ApiServiceProvider, and adapts the
 * reply into domain types. Login and registration replies arrive as Response<TokenResponse>, which
 * mapAuthResponse turns into an AuthModel or an HttpException error. isTokenValid and
 * checkTokenExpiry make no request and only write to the token stores. The fields are filled after
 * construction by RemoteAuthServiceFactory or RemoteAuthServiceMembersInjector, so no method may
 * run before injection.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.data.remote.token.store.TokenResponse;
import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.model.profile.UserProfile;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.TimedToken;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.model3.PhoneNumber;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.HttpException;
import retrofit2.Response;

public class RemoteAuthService implements com.quaneto.k.z.auth.AuthApi {

    ApiServiceProvider restApi;
    PhoneAuthCredentialsMapper phoneAuthCredentialsMapper;
    CredentialsMapper emailAuthCredentialsMapper;
    RegistrationApplicationMapper registrationApplicationMapper;
    TokenEntityMapper authResponseMapper;
    UserStatusMapper userStateMapper;
    /**
     * Written only by isTokenValid.
     */
    RefreshTokenStore refreshToken;
    /**
     * Written only by checkTokenExpiry.
     */
    AccessTokenStore accessToken;
    DeviceAuthMapper guestAuthCredentialsMapper;

    @Override
    public Single<AuthModel> registerUser(UserProfile userProfile) {
        // Logs in as a device. The body is built from the profile alone by
        // guestAuthCredentialsMapper, with no user credentials.
        return restApi.getNoAuthService(AuthApi.class)
                .login(guestAuthCredentialsMapper.mapDevice(userProfile))
                .flatMap(mapAuthResponse());
    }

    @Override
    public Completable sendVerification(VerificationRequest verificationRequest, UserProfile userProfile) {
        // Returns the Completable from requestPhoneVerification unchanged, so no token or header
        // is read.
        return restApi.getNoAuthService(AuthApi.class)
                .requestPhoneVerification(phoneAuthCredentialsMapper.toEntity(verificationRequest, userProfile));
    }

    @Override
    public Single<AuthModel> refreshSession(AuthCredentials credentials, UserProfile userProfile) {
        // Sends the email credentials to the register endpoint. submitCredentials sends the same
        // kind of body to login, and both share the token mapping.
        return restApi.getNoAuthService(AuthApi.class)
                .register(emailAuthCredentialsMapper.mapRequest(credentials, userProfile))
                .flatMap(mapAuthResponse());
    }

    @Override
    public Single<AuthModel> submitCode(VerificationRequest verificationRequest, UserProfile userProfile) {
        // Same phone body as verifyCode, but sent to login instead of register.
        return restApi.getNoAuthService(AuthApi.class)
                .login(phoneAuthCredentialsMapper.toEntity(verificationRequest, userProfile))
                .flatMap(mapAuthResponse());
    }

    @Override
    public Single<AuthModel> submitCredentials(AuthCredentials credentials, UserProfile userProfile) {
        return restApi.getNoAuthService(AuthApi.class)
                .login(emailAuthCredentialsMapper.mapRequest(credentials, userProfile))
                .flatMap(mapAuthResponse());
    }

    @Override
    public Single<AuthModel> verifyCode(VerificationRequest verificationRequest, UserProfile userProfile) {
        return restApi.getNoAuthService(AuthApi.class)
                .register(phoneAuthCredentialsMapper.toEntity(verificationRequest, userProfile))
                .flatMap(mapAuthResponse());
    }

    @Override
    public Single<Boolean> isTokenValid(String accessTokenCode) {
        // No network call. The string is stored as the refresh token at call time, before anyone
        // subscribes, so a failing store throws from this method rather than through the Single.
        refreshToken.saveRefreshToken(accessTokenCode);
        return Single.just(true);
    }

    @Override
    public Completable deleteSession(String token) {
        // Uses getService rather than getNoAuthService, unlike the login and registration calls.
        return restApi.getService(AuthApi.class).logout(token);
    }

    @Override
    @Deprecated
    public Single<UserState> fetchUserState(AuthCredentials credentials, UserProfile userProfile) {
        return restApi.getNoAuthService(AuthApi.class)
                .verifyEmailCode(emailAuthCredentialsMapper.mapRequest(credentials, userProfile))
                .map(userStateMapper::toDomain);
    }

    @Override
    @Deprecated
    public Single<UserState> verifyCodeState(VerificationRequest verificationRequest, UserProfile userProfile) {
        // Phone counterpart of fetchUserState, using the same body as submitCode and verifyCode.
        return restApi.getNoAuthService(AuthApi.class)
                .verifyPhoneCode(phoneAuthCredentialsMapper.toEntity(verificationRequest, userProfile))
                .map(userStateMapper::toDomain);
    }

    @Override
    public Single<Boolean> checkTokenExpiry(String accessToken, long expiresAt) {
        // Like isTokenValid, the write happens immediately rather than on subscription, and true
        // is always returned.
        this.accessToken.save(accessToken, expiresAt);
        return Single.just(true);
    }

    // Maps a successful response together with its Set-Cookie header; other responses become an HttpException
    private io.reactivex.functions.Function<Response<TokenResponse>, Single<AuthModel>> mapAuthResponse() {
        // Runs inside flatMap, so an unsuccessful status becomes the downstream error rather than
        // an exception thrown here.
        return response -> {
            if (response.isSuccessful()) {
                // The raw header value is passed on unparsed. With OkHttp headers it is null when
                // absent, and it is the last value when the header repeats.
                String refreshToken = response.headers().get("Set-Cookie");
                return Single.just(authResponseMapper.mapToken(response.body(), refreshToken));
            } else {
                return Single.error(new HttpException(response));
            }
        };
    }

    @Override
    public Single<TimedToken> fetchAccountInfo(String email) {
        // Wraps the access token and the getExpiresIn value unchanged in a TimedToken. Unlike
        // checkTokenExpiry, nothing is saved to the token stores.
        return restApi.getNoAuthService(AuthApi.class).getToken(email).map(response -> {
            String token = response.getAccessToken();
            long expiresAt = response.getExpiresIn();
            return new TimedToken(token, expiresAt);
        });
    }

    @Override
    public Single<PaymentStatusResponse> fetchLegacyProfile(String customerId) {
        // Same as fetchProfileByKey with a null flow.
        return fetchProfileByKey(customerId, null);
    }

    @Override
    public Single<AccountState> fetchStatus(PhoneNumber phoneNumber, String accountNumber) {
        // Builds the body with this package's own VerificationRequest and its forPhoneCode
        // factory, not with the imported domain VerificationRequest used by the methods above.
        return restApi.getNoAuthService(AuthApi.class).verifyCode(com.quaneto.auth.remote.VerificationRequest.forPhoneCode(phoneNumber,
                accountNumber));
    }

    @Override
    public Single<AccountState> fetchStatusByEmail(String key, String accountNumber) {
        // Email counterpart of fetchStatus, hitting the same verifyCode endpoint.
        return restApi.getNoAuthService(AuthApi.class).verifyCode(com.quaneto.auth.remote.VerificationRequest.forEmailCode(key, accountNumber));
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfileByName(PhoneNumber phoneNumber, String accountNumber) {
        // Same request as fetchStatus, but sent through getService to verifyAndUpdateLogin.
        return restApi.getService(AuthApi.class).verifyAndUpdateLogin(com.quaneto.auth.remote.VerificationRequest.forPhoneCode(phoneNumber,
                accountNumber));
    }

    @Override
    public Single<PaymentStatusResponse> updateProfile(String key, String accountNumber) {
        // Email counterpart of fetchProfileByName.
        return restApi.getService(AuthApi.class).verifyAndUpdateLogin(com.quaneto.auth.remote.VerificationRequest.forEmailCode(key, accountNumber));
    }

    @Override
    public Single<String> fetchToken() {
        return restApi.getService(AuthApi.class).getExternalCode();
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfile(PhoneNumber accountNumber) {
        // Same as fetchFilteredProfile with a null flow.
        return fetchFilteredProfile(accountNumber, null);
    }

    @Override
    public Single<PaymentStatusResponse> fetchFilteredProfile(PhoneNumber accountNumber, AuthFlow flow) {
        // The flow is passed into the request as given, including null.
        return restApi.getNoAuthService(AuthApi.class).sendVerificationCode(com.quaneto.auth.remote.VerificationRequest.forPhoneFlow(accountNumber, flow));
    }

    @Override
    public Single<PaymentStatusResponse> fetchProfileByKey(String accountKey, AuthFlow flow) {
        // Email counterpart of fetchFilteredProfile; both call sendVerificationCode.
        com.quaneto.auth.remote.VerificationRequest request = com.quaneto.auth.remote.VerificationRequest.forEmailFlow(accountKey, flow);
        return restApi.getNoAuthService(AuthApi.class).sendVerificationCode(request);
    }
}
