/*
 * Builds three Retrofit instances against the same base URL in the constructor, each on its own
 * OkHttp client, and hands out service proxies from them. The auth client pins certificates,
 * restricts TLS, adds auth and cache interceptors and uses custom converters. The no-auth client
 * keeps only header and logging interceptors, and the stream-vibe client drops the header
 * interceptor but gets long timeouts. The three getters lazily create one proxy per interface and
 * keep it in a map per Retrofit. createService instead builds a fresh client and Retrofit on every
 * call.
 */
package com.quaneto.i.network;

import android.net.Uri;

import com.quaneto.data.remote.token.AuthInterceptor;
import com.quaneto.data.network.debug.DebugUrlInterceptor;
import com.quaneto.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceProvider {

    /**
     * Auth-client proxies keyed by interface class, filled lazily by getService.
     */
    private Map<Class, Object> services = new HashMap<>();

    private Retrofit authRetrofit;

    private Map<Class, Object> noAuthServices = new HashMap<>();

    private Retrofit noAuthRetrofit;

    private Map<Class, Object> streamVibeServices = new HashMap<>();

    private Retrofit streamVibeRetrofit;

    private String baseUrl;

    private final HeaderInterceptor headerInterceptor;

    private final HttpLoggingInterceptor loggingInterceptor;

    private final Interceptor networkLoggingInterceptor;

    private com.annimon.stream.Optional<DebugUrlInterceptor> debugUrlInterceptorOptional;

    private com.annimon.stream.Optional<SSLSocketFactory> sslSocketFactoryOptional;

    private OkHttpClient authHttpClient;

    /**
     * Content type given to String request bodies by StringConverterFactory.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    /**
     * Pins applied only to the host parsed from baseUrl when the auth client is built.
     */
    private String[] certificatePins;

    public ApiServiceProvider(
            final String baseUrl,
            HeaderInterceptor headerInterceptor,
            AuthInterceptor authInterceptor,
            HttpLoggingInterceptor loggingInterceptor,
            String[] certificatePins,
            CacheInterceptor cacheInterceptor,
            Interceptor networkLoggingInterceptor,
            com.annimon.stream.Optional<DebugUrlInterceptor> debugUrlInterceptorOptional,
            com.annimon.stream.Optional<SSLSocketFactory> sslSocketFactoryOptional) {
        this.baseUrl = baseUrl;
        this.headerInterceptor = headerInterceptor;
        this.loggingInterceptor = loggingInterceptor;
        this.certificatePins = certificatePins;
        this.networkLoggingInterceptor = networkLoggingInterceptor;
        this.debugUrlInterceptorOptional = debugUrlInterceptorOptional;
        this.sslSocketFactoryOptional = sslSocketFactoryOptional;

        // The same logging instance is handed to every client, including those from createService,
        // so this level applies to all of them.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // The builders read the fields assigned above (baseUrl, certificatePins,
        // networkLoggingInterceptor, the optionals), so these calls must stay after the
        // assignments.
        buildAuthClient(headerInterceptor, authInterceptor, loggingInterceptor, cacheInterceptor);
        buildNoAuthClient(headerInterceptor, loggingInterceptor, sslSocketFactoryOptional);
        buildStreamVibeClient(loggingInterceptor);
    }

    /**
     * The first call for a class creates the proxy and stores it, and later calls return that same
     * object; the unchecked cast holds because each entry is keyed by the class it was created
     * from.
     */
    public <T> T getService(Class<T> service) {
        Object serviceObject = services.get(service);
        if (serviceObject == null) {
            serviceObject = authRetrofit.create(service);
            services.put(service, serviceObject);
        }
        return (T) serviceObject;
    }

    public <T> T getStreamVibeService(Class<T> service) {
        Object serviceObject = streamVibeServices.get(service);
        if (serviceObject == null) {
            serviceObject = streamVibeRetrofit.create(service);
            streamVibeServices.put(service, serviceObject);
        }
        return (T) serviceObject;
    }

    private void buildAuthClient(HeaderInterceptor headerInterceptor,
                                 AuthInterceptor authInterceptor,
                                 HttpLoggingInterceptor loggingInterceptor,
                                 CacheInterceptor cacheInterceptor) {

        // Only this host is pinned, and the same pinner is given to both the client and the
        // interceptor below.
        String host = Uri.parse(baseUrl).getHost();

        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(host, certificatePins)
                .build();

        // Application interceptors run in the order added: the pinning check wraps everything
        // after it, then headers, auth and logging, with the cache interceptor innermost. A cached
        // fallback therefore still passes through header and auth handling. Reads time out after
        // one minute.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectionSpecs(Collections.singletonList(ConnectionSpec.MODERN_TLS))
                .certificatePinner(certificatePinner)
                .addInterceptor(new CertificatePinningInterceptor(certificatePinner))
                .addInterceptor(headerInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(networkLoggingInterceptor)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(cacheInterceptor);

        // Replaces the default socket factory only when isPresent() is true.
        if (sslSocketFactoryOptional.isPresent()) {
            httpClientBuilder
                    .sslSocketFactory(sslSocketFactoryOptional.get());
        }

        // Added after the logging network interceptor, so it runs after it on the way to the
        // server.
        if (debugUrlInterceptorOptional.isPresent()) {
            httpClientBuilder.addNetworkInterceptor(debugUrlInterceptorOptional.get());
        }

        authHttpClient = httpClientBuilder.build();

        // Retrofit asks converter factories in order. The null-tolerating one wraps whichever
        // later factory accepts the type. Strings go to the string factory and everything else
        // goes to Gson.
        authRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(authHttpClient)
                .addConverterFactory(new NullToleratingConverterFactory())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Unlike the auth client, there is no pinning, no TLS spec restriction, no cache and no custom
     * read timeout here.
     */
    private void buildNoAuthClient(HeaderInterceptor headerInterceptor,
                                   HttpLoggingInterceptor loggingInterceptor,
                                   com.annimon.stream.Optional<SSLSocketFactory> sslSocketFactoryOptional) {

        OkHttpClient.Builder noAuthHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(networkLoggingInterceptor);

        if (sslSocketFactoryOptional.isPresent()) {
            noAuthHttpClientBuilder
                    .sslSocketFactory(sslSocketFactoryOptional.get());
        }

        OkHttpClient noAuthHttpClient = noAuthHttpClientBuilder.build();

        noAuthRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(noAuthHttpClient)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Same lazy memoising as getService, but backed by the no-auth Retrofit and its own map.
     */
    public <T> T getNoAuthService(Class<T> service) {
        Object serviceObject = noAuthServices.get(service);
        if (serviceObject == null) {
            serviceObject = noAuthRetrofit.create(service);
            noAuthServices.put(service, serviceObject);
        }
        return (T) serviceObject;
    }

    /**
     * Nothing is cached, so each call creates a new client and connection pool. The extra
     * interceptors are added after header and logging, so they run inside them; no pinning, auth
     * or cache applies.
     */
    public <T> T createService(Class<T> service, Collection<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(networkLoggingInterceptor);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * Connect, read and write timeouts of five minutes, with no header interceptor and no custom
     * socket factory.
     */
    private void buildStreamVibeClient(HttpLoggingInterceptor loggingInterceptor) {

        OkHttpClient noAuthHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(networkLoggingInterceptor)
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        streamVibeRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(noAuthHttpClient)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A body whose reported length is exactly 0 becomes null instead of reaching the delegate. An
     * unknown length (-1, for example chunked) still goes to the delegate.
     */
    public class NullToleratingConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // Passing this factory makes Retrofit look only at the factories after it, so the
            // delegate is the string or Gson converter.
            final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this,
                    type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    if (value.contentLength() == 0) {
                        return null;
                    }
                    return delegate.convert(value);
                }
            };
        }
    }

    /**
     * Returning null for any non-String type lets Retrofit fall through to the Gson factory.
     */
    private static final class StringConverterFactory extends Converter.Factory {

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (String.class.equals(type)) {
                return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value);
            }
            return null;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            if (String.class.equals(type)) {
                // Reads the whole body into one String.
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
            return null;
        }
    }

}
