/*
 * Sets AccountController's package-visible cache field, either directly through the static
 * injectCache or, in injectMembers, with a fresh value taken from the held provider on each call.
 */
package com.quaneto.account;

import com.quaneto.storage.InMemoryCache;

import dagger.MembersInjector;

public final class AccountControllerMembersInjector
    implements MembersInjector<AccountController> {
  public static void injectCache(AccountController instance, InMemoryCache cache) {
    instance.cache = cache;
  }

  private final javax.inject.Provider<InMemoryCache> cacheProvider;

  public AccountControllerMembersInjector(javax.inject.Provider<InMemoryCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(AccountController instance) {
    injectCache(instance, cacheProvider.get());
  }
}
