/*
 * Builds the ApiServiceProvider used for network calls. It gathers eight dependencies from their
 * providers and hands them to NetworkMonitor.createClient, which adds the monitor's stored base
 * URL. The providers are held unresolved and only asked when get() runs, so each get() call asks
 * all eight again.
 */
package com.quaneto.di.provider;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.network.CacheInterceptor;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.data.network.debug.DebugUrlInterceptor;
import com.quaneto.data.remote.token.AuthInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientFactory implements dagger.internal.Factory<ApiServiceProvider> {
  private final NetworkMonitor monitor;

  private final Provider<HeaderInterceptor> gatewayProvider;

  private final Provider<AuthInterceptor> authProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * The String array from this provider lands in createClient's fourth parameter, named hosts
   * there.
   */
  private final Provider<String[]> hostsProvider;

  private final Provider<CacheInterceptor> settingsProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<com.annimon.stream.Optional<DebugUrlInterceptor>> clientProvider;

  private final Provider<com.annimon.stream.Optional<SSLSocketFactory>> socketFactoryProvider;

  public NetworkClientFactory(NetworkMonitor monitor, Provider<HeaderInterceptor> gatewayProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<String[]> hostsProvider, Provider<CacheInterceptor> settingsProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<com.annimon.stream.Optional<DebugUrlInterceptor>> clientProvider,
      Provider<com.annimon.stream.Optional<SSLSocketFactory>> socketFactoryProvider) {
    this.monitor = monitor;
    this.gatewayProvider = gatewayProvider;
    this.authProvider = authProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.hostsProvider = hostsProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public ApiServiceProvider get() {
    // This passes the providers themselves, not their values, so nothing is resolved until
    // proxyProvide runs.
    return proxyProvide(monitor, gatewayProvider, authProvider, loggingInterceptorProvider, hostsProvider, settingsProvider, interceptorProvider, clientProvider, socketFactoryProvider);
  }

  public static NetworkClientFactory create(NetworkMonitor monitor,
      Provider<HeaderInterceptor> gatewayProvider, Provider<AuthInterceptor> authProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<String[]> hostsProvider,
      Provider<CacheInterceptor> settingsProvider, Provider<Interceptor> interceptorProvider,
      Provider<com.annimon.stream.Optional<DebugUrlInterceptor>> clientProvider,
      Provider<com.annimon.stream.Optional<SSLSocketFactory>> socketFactoryProvider) {
    return new NetworkClientFactory(monitor, gatewayProvider, authProvider, loggingInterceptorProvider, hostsProvider, settingsProvider, interceptorProvider, clientProvider, socketFactoryProvider);
  }

  public static ApiServiceProvider proxyProvide(NetworkMonitor instance,
      Provider<HeaderInterceptor> gatewayProvider, Provider<AuthInterceptor> authProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<String[]> hostsProvider,
      Provider<CacheInterceptor> settingsProvider, Provider<Interceptor> interceptorProvider,
      Provider<com.annimon.stream.Optional<DebugUrlInterceptor>> clientProvider,
      Provider<com.annimon.stream.Optional<SSLSocketFactory>> socketFactoryProvider) {
    // The eight providers are asked left to right in argument order, header first and socket
    // factory last, and createClient only runs once all have returned; a provider that throws
    // stops the build. Matching is by position: settingsProvider fills the cache parameter,
    // interceptorProvider fills debugInterceptor, clientProvider fills stubRoute and
    // socketFactoryProvider fills open. NetworkMonitor's createClient returns a new
    // ApiServiceProvider, which is never null, so this check does not fail with it.
    return Preconditions.checkNotNull(instance.createClient(gatewayProvider.get(), authProvider.get(), loggingInterceptorProvider.get(), hostsProvider.get(), settingsProvider.get(), interceptorProvider.get(), clientProvider.get(), socketFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceProvider provideClient(NetworkMonitor instance,
      HeaderInterceptor headerInterceptor, AuthInterceptor authInterceptor,
      final HttpLoggingInterceptor loggingInterceptor, String[] userAgentHeader,
      CacheInterceptor callApi, Interceptor cache, com.annimon.stream.Optional<DebugUrlInterceptor> absent,
      com.annimon.stream.Optional<SSLSocketFactory> clientProvider) {
    // This has the same positional mapping as proxyProvide but takes resolved values; the
    // parameter names here differ from createClient's, so the order, not the names, decides where
    // each value goes.
    return Preconditions.checkNotNull(instance.createClient(headerInterceptor, authInterceptor, loggingInterceptor, userAgentHeader, callApi, cache, absent, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
