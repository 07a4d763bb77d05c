/*
 * Serves GET requests from the network while storing successful responses on disk, and answers
 * them from the stored copy when offline or when the network call throws. Connectivity is pushed
 * in by an observer subscribed in the constructor and read on each request through a volatile
 * field. Stored entries are serializable snapshots of status, protocol, media type and body bytes,
 * keyed by full URL. Other methods pass straight through.
 */
package com.quaneto.i.network;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.quaneto.api.network.cache.ResponseCache;
import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityFactory;
import com.quaneto.network.connectivity.ConnectivityProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class CacheInterceptor implements Interceptor {

    private static final String METHOD_GET = "GET";

    private ResponseCache cache;

    /**
     * Volatile so a status set by the observer is seen by the thread running intercept.
     */
    private volatile Connectivity connectionStatus = ConnectivityFactory.create();

    /**
     * A failure to open the cache is only printed. The connectivity subscription lasts as long as
     * the source emits, since its Disposable is ignored.
     */
    CacheInterceptor(ResponseCache cache, ConnectivityProvider connectivityProvider) {
        this.cache = cache;
        try {
            cache.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
        connectivityProvider.provide().subscribe(new ConnectionStatusObserver());
    }

    private static String cacheKey(String url) {
        return url + "_cache_interceptor";
    }

    private Response fetchAndCache(Chain chain) throws IOException {
        Request request = chain.request();
        if (!connectionStatus.isConnected()) {
            return respondFromCache(chain, request);
        }
        try {
            Response response = chain.proceed(request);
            // Only successful responses other than 401 are stored, and a failed cache write never
            // fails the request.
            if (response.isSuccessful() && response.code() != 401) {
                String key = cacheKey(request.url().toString());
                try {
                    cache.put(key, new CachedResponse(response));
                } catch (Exception cacheError) {
                    cacheError.printStackTrace();
                }

            }
            return response;
        } catch (Exception e) {
            return respondFromCache(chain, request);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (METHOD_GET.equals(chain.request().method())) {
            return fetchAndCache(chain);
        }
        return proceed(chain);
    }

    public Response proceed(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    /**
     * A missing entry makes the cast yield null and toResponse throw, which sends the request to
     * the network anyway.
     */
    private Response respondFromCache(Chain chain, Request request) throws IOException {
        try {
            String key = cacheKey(request.url().toString());
            CachedResponse cachedResponse = (CachedResponse) cache.get(key);
            return cachedResponse.toResponse(request);
        } catch (Exception e) {
            return chain.proceed(request);
        }
    }

    @Instrumented
    private static final class CachedResponse implements Serializable {

        private final String message;
        private final int code;
        private final String protocol;
        private final String mediaType;
        private final byte[] body;

        CachedResponse(Response response) throws IOException {
            message = response.message();
            code = response.code();
            protocol = response.protocol().toString();

            ResponseBody body = response.body();
            if (body.contentType() != null) {
                mediaType = body.contentType().toString();
            } else {
                mediaType = null;
            }
            BufferedSource source = body.source();
            // Buffers the whole body, and snapshot copies it without consuming, so the response
            // returned to the caller still has its body.
            source.request(Long.MAX_VALUE);
            this.body = source.buffer().snapshot().toByteArray();
        }

        /**
         * The rebuilt response never carries the handshake or headers. The body is always attached,
         * with the recorded content type when there is one.
         */
        Response toResponse(Request request) throws IOException {
            Response.Builder builder = new Response.Builder()
                    .request(request)
                    .code(code)
                    .protocol(Protocol.get(protocol))
                    .message(message);
            MediaType contentType = mediaType != null ? MediaType.parse(mediaType) : null;
            ResponseBody responseBody = ResponseBody.create(contentType, body);
            OkHttp3Instrumentation.body(builder, responseBody);
            return builder.build();
        }

    }

    /**
     * A null status is ignored and the previous one kept.
     */
    void setConnectionStatus(Connectivity connectivity) {
        if (connectivity != null) {
            this.connectionStatus = connectivity;
        }
    }

    /**
     * Only onNext acts; an error or completion leaves the last known status in place.
     */
    private class ConnectionStatusObserver implements Observer<Connectivity> {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Connectivity connectivity) {
            CacheInterceptor.this.setConnectionStatus(connectivity);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

}
