/*
 * Dagger factory for SessionApiClient: get passes the header interceptor, base URL and second
 * interceptor straight to the constructor. The constructor builds a new OkHttp client and Retrofit
 * instance each time.
 */
package com.quaneto.data.remote.token;

import com.quaneto.i.network.HeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class SessionApiClientFactory implements Factory<SessionApiClient> {
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<String> restUrlProvider;

  private final Provider<Interceptor> networkLoggingInterceptorProvider;

  public SessionApiClientFactory(Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<String> restUrlProvider,
      Provider<Interceptor> networkLoggingInterceptorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.restUrlProvider = restUrlProvider;
    this.networkLoggingInterceptorProvider = networkLoggingInterceptorProvider;
  }

  @Override
  public SessionApiClient get() {
    // Nothing is cached at this level, so every call creates another HTTP client; sharing depends
    // on how the component scopes this binding.
    return newInstance(headerInterceptorProvider, restUrlProvider, networkLoggingInterceptorProvider);
  }

  public static SessionApiClientFactory create(
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<String> restUrlProvider,
      Provider<Interceptor> networkLoggingInterceptorProvider) {
    return new SessionApiClientFactory(headerInterceptorProvider, restUrlProvider, networkLoggingInterceptorProvider);
  }

  public static SessionApiClient newInstance(
      Provider<HeaderInterceptor> headerInterceptorProvider, Provider<String> restUrlProvider,
      Provider<Interceptor> networkLoggingInterceptorProvider) {
    // The URL becomes Retrofit's base URL. Retrofit throws IllegalArgumentException for a base URL
    // whose path does not end in a slash.
    return new SessionApiClient(headerInterceptorProvider.get(), restUrlProvider.get(), networkLoggingInterceptorProvider.get());
  }
}
