package com.quaneto.i.network;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks pins against the peer certificates only after the response arrives. On a mismatch the
 * status becomes 403, while the body and headers are kept.
 */
@Instrumented
public final class CertificatePinningInterceptor implements Interceptor {

    private static final int HTTP_CODE_SECURUTY_ERROR = 403;

    private final CertificatePinner pinner;

    public CertificatePinningInterceptor(CertificatePinner pinner) {
        this.pinner = pinner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request has already been sent when the pins are checked.
        Response response = chain.proceed(request);
        try {
            pinner.check(request.url().host(), response.handshake().peerCertificates());
        } catch (SSLPeerUnverifiedException e) {
            Response.Builder responseBuilder;
            if (!((Object) response instanceof Response.Builder)) {
                responseBuilder = response.newBuilder();
            } else {
                responseBuilder = OkHttp3Instrumentation.newBuilder((Response.Builder)(Object) response);
            }
            response = responseBuilder
                    .code(HTTP_CODE_SECURUTY_ERROR)
                    .build();
            e.printStackTrace();
        } catch (NullPointerException e) {
            // no handshake to check (non-TLS connection)
            return response;
        }
        return response;
    }

}
