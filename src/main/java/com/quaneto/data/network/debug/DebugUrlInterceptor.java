package com.quaneto.data.network.debug;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Debug-only network interceptor: while the settings ask for network errors, every request is
 * answered with the chosen error code instead of going to the server.
 */
public class DebugUrlInterceptor implements Interceptor {

    private final DebugSettings settings = new DebugSettings();

    public DebugSettings getSettings() {
        return settings;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!settings.isNetworkErrorsEnabled()) {
            return chain.proceed(chain.request());
        }
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(settings.getErrorCode())
                .message("Debug error")
                .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                .build();
    }
}
