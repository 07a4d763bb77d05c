/*
 * Dagger factory for AccessTokenStore: each get builds a new store from the SessionApiClient used
 * for fetching and the KeyValueStore that holds the token.
 */
package com.quaneto.data.remote.token.store;

import com.quaneto.data.remote.token.SessionApiClient;
import com.quaneto.storage.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenStoreFactory implements Factory<AccessTokenStore> {
  private final Provider<SessionApiClient> apiProvider;

  private final Provider<KeyValueStore> storageProvider;

  public AccessTokenStoreFactory(Provider<SessionApiClient> apiProvider,
      Provider<KeyValueStore> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AccessTokenStore get() {
    return newInstance(apiProvider, storageProvider);
  }

  public static AccessTokenStoreFactory create(Provider<SessionApiClient> apiProvider,
      Provider<KeyValueStore> storageProvider) {
    return new AccessTokenStoreFactory(apiProvider, storageProvider);
  }

  public static AccessTokenStore newInstance(Provider<SessionApiClient> apiProvider,
      Provider<KeyValueStore> storageProvider) {
    // The store keys are constants, so separate store instances see the same token whenever the
    // storage provider returns a shared KeyValueStore.
    return new AccessTokenStore(apiProvider.get(), storageProvider.get());
  }
}
