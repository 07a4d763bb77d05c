/*
 * Dagger factory for AuthInterceptor: each get builds a new interceptor through newInstance.
 * newInstance passes the two token stores to the constructor, then sets the AccountStore field
 * through AuthInterceptorMembersInjector. Because intercept is synchronized per instance,
 * interceptors from separate get calls do not share that lock.
 */
package com.quaneto.data.remote.token;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<AccessTokenStore> accessTokenProvider;

  private final Provider<RefreshTokenStore> refreshTokenProvider;

  private final Provider<AccountStore> sessionRepositoryProvider;

  public AuthInterceptorFactory(Provider<AccessTokenStore> accessTokenProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.refreshTokenProvider = refreshTokenProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Every call asks all three providers again, so whether the stores are shared depends on how
    // they are scoped.
    return newInstance(accessTokenProvider, refreshTokenProvider, sessionRepositoryProvider);
  }

  public static AuthInterceptorFactory create(
      Provider<AccessTokenStore> accessTokenProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    return new AuthInterceptorFactory(accessTokenProvider, refreshTokenProvider, sessionRepositoryProvider);
  }

  public static AuthInterceptor newInstance(
      Provider<AccessTokenStore> accessTokenProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    AuthInterceptor instance = new AuthInterceptor(accessTokenProvider.get(), refreshTokenProvider.get());
    // Runs after construction because the AccountStore is a field, not a constructor argument.
    AuthInterceptorMembersInjector.injectSessionRepository(instance, sessionRepositoryProvider.get());
    return instance;
  }
}
