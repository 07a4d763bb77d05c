/*
 * Synchronous Retrofit variant of the token endpoint, sending the refresh token as the cookie
 * header.
 */
package com.quaneto.data.remote.token;

import com.quaneto.data.remote.token.store.TokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TokenApi {

    @GET("users/token")
    Call<TokenResponse> getToken(@Header("cookie") String refreshToken);
}
