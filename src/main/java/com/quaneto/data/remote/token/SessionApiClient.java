/*
 * Builds a dedicated Retrofit client for the token endpoint and fetches a new access token
 * synchronously. AccessTokenStore.fetchAndStore calls fetchToken during AuthInterceptor's refresh.
 */
package com.quaneto.data.remote.token;

import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.data.remote.token.store.TokenResponse;
import com.quaneto.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SessionApiClient {

    private TokenApi sessionRetrofitService;

    public SessionApiClient(HeaderInterceptor headerInterceptor, String apiUrl, Interceptor networkFailureInterceptor) {
        // Only the header and network-failure interceptors are added, not AuthInterceptor, so a
        // token fetch does not re-enter the refresh logic that triggered it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(networkFailureInterceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        sessionRetrofitService = retrofit.create(TokenApi.class);
    }

    public TokenResponse fetchToken(String refreshToken) throws IOException {
        Call<TokenResponse> tokenCall = sessionRetrofitService.getToken(refreshToken);

        // Blocks the calling thread and throws IOException on network failure. For a non-2xx
        // status Retrofit returns null from body(), which fetchAndStore checks before storing.
        Response<TokenResponse> tokenResponse = tokenCall.execute();

        return tokenResponse.body();
    }
}
