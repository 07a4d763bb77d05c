/*
 * Dagger factory for RefreshTokenStore: each get wraps the provided SessionApi in a new store,
 * which reads and writes the refresh token through it.
 */
package com.quaneto.data.remote.token.store;

import com.quaneto.account.repository.SessionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenStoreFactory implements Factory<RefreshTokenStore> {
  private final Provider<SessionApi> accountRepositoryProvider;

  public RefreshTokenStoreFactory(Provider<SessionApi> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RefreshTokenStore get() {
    return newInstance(accountRepositoryProvider);
  }

  public static RefreshTokenStoreFactory create(
      Provider<SessionApi> accountRepositoryProvider) {
    return new RefreshTokenStoreFactory(accountRepositoryProvider);
  }

  public static RefreshTokenStore newInstance(
      Provider<SessionApi> accountRepositoryProvider) {
    // The store keeps no copy of the token, so every instance reflects whatever the SessionApi
    // currently holds.
    return new RefreshTokenStore(accountRepositoryProvider.get());
  }
}
