/*
 * Adds a bearer access token to outgoing requests and refreshes it when needed. With a valid
 * stored token the request goes out, and a 401 triggers one refresh and a retry. With no valid
 * token, the refresh happens before the request, or TokenExpiredException is thrown if no refresh
 * token exists. A refresh clears the access token store, fetches a new token through
 * SessionApiClient, and copies it into UserSession.
 */
package com.quaneto.data.remote.token;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.data.remote.token.store.TokenExpiredException;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.model.accountstore.AccountStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class AuthInterceptor implements Interceptor {

    AccountStore sessionRepository;
    private AccessTokenStore accessToken;
    private RefreshTokenStore refreshToken;

    public AuthInterceptor(AccessTokenStore accessToken, RefreshTokenStore refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    /**
     * The stored token is cleared before the fetch. If the fetch throws, the error is only
     * printed, so the store stays cleared and the caller's retry still goes ahead. The session
     * takes the stored token either way, as AccountStoreImpl.saveToken does.
     */
    private void refreshAccessToken() {
        accessToken.clear();
        try {
            accessToken.fetchAndStore(refreshToken.getRefreshToken());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        UserSession.getInstance().setToken(accessToken.getAccessToken());
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (accessToken.isValid()) {
            Response response = proceedWithToken(chain, request);
            // The server rejected the token: refresh it and retry once
            if (response.code() == 401) {
                // Releases the rejected response before the chain is called again. The retried
                // response is returned as is, even if it is another 401.
                response.close();
                refreshAccessToken();
                return proceedWithToken(chain, request);
            } else {
                return response;
            }
        } else {
            if (refreshToken.hasRefreshToken()) {
                refreshAccessToken();
                return proceedWithToken(chain, request);
            } else {
                // An unchecked IllegalStateException subclass, so intercept does not declare it.
                throw new TokenExpiredException("Refresh token is empty");
            }
        }
    }

    private Response proceedWithToken(Chain chain, Request request) throws IOException {
        return chain.proceed(withAuthHeader(request));
    }

    private Request withAuthHeader(Request request) {
        Request.Builder authenticationRequestBuilder = request.newBuilder()
                .addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        if (authenticationRequestBuilder instanceof Request.Builder) {
            return OkHttp3Instrumentation.build((Request.Builder) authenticationRequestBuilder);
        } else {
            return authenticationRequestBuilder.build();
        }
    }
}
