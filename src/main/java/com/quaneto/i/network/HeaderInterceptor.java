package com.quaneto.i.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common request headers. Built with an access token, it also authorizes the request
 * with that token instead of the signed-in user's one.
 */
public class HeaderInterceptor implements Interceptor {

    private final String accessToken;

    public HeaderInterceptor() {
        this(null);
    }

    public HeaderInterceptor(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        if (accessToken != null) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        return chain.proceed(builder.build());
    }
}
