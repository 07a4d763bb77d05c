package com.quaneto.i.network;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks pins against the peer certificates only after the response arrives. On a mismatch the
 * response is closed and the call fails with the SSLPeerUnverifiedException.
 */
@Instrumented
public final class CertificatePinningInterceptor implements Interceptor {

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
            e.printStackTrace();
            // The untrusted response is closed and the call fails as the client's own pinner fails it.
            response.close();
            throw e;
        } catch (NullPointerException e) {
            // no handshake to check (non-TLS connection)
            return response;
        }
        return response;
    }

}
