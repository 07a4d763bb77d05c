/*
 * Declares the Retrofit endpoints for verification codes, login, registration, token refresh,
 * logout and an external code. Each path is relative to the client's base URL, and each call
 * returns an RxJava Single or Completable. Request bodies are AuthRequest or VerificationRequest
 * objects.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.data.remote.token.store.TokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {

    @POST("users/sendVerificationCode")
    Single<PaymentStatusResponse> sendVerificationCode(@Body VerificationRequest verificationCodeRequest);

    @POST("users/verifyAndUpdateLogin")
    Single<PaymentStatusResponse> verifyAndUpdateLogin(@Body VerificationRequest verificationCodeRequest);

    @POST("users/phoneVerification")
    Completable requestPhoneVerification(@Body AuthRequest authRequest);

    @Deprecated
    @POST("users/verifyEmailVerificationCode")
    Single<AccountState> verifyEmailCode(@Body AuthRequest authRequest);

    @Deprecated
    @POST("users/verifyPhoneVerificationCode")
    Single<AccountState> verifyPhoneCode(@Body AuthRequest authRequest);

    @POST("users/verifyVerificationCode")
    Single<AccountState> verifyCode(@Body VerificationRequest verificationCodeRequest);

    /**
     * Wrapped in Response so the caller can read the status code and headers, not only the
     * TokenResponse body.
     */
    @POST("users/login")
    Single<Response<TokenResponse>> login(@Body AuthRequest authRequest);

    @POST("users/register")
    Single<Response<TokenResponse>> register(@Body AuthRequest authRequest);

    /**
     * The refresh token goes out as the raw cookie header value; TokenApi declares the same
     * endpoint as a synchronous Call.
     */
    @GET("users/token")
    Single<TokenResponse> getToken(@Header("cookie") String refreshToken);

    @GET("users/logout")
    Completable logout(@Query("uuid") String uuid);

    @GET("users/external/code?clientId=ChatSuite")
    Single<String> getExternalCode();
}
