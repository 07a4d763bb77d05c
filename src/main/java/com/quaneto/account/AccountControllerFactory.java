/*
 * Builds AccountController instances from four providers: the context and two string providers
 * feed the constructor, then the cache provider's value is set on the new object through
 * AccountControllerMembersInjector. Each get() creates a fresh controller, and because the
 * constructor stores itself in a static field, the most recently built one is what
 * AccountController.getInstance() returns.
 */
package com.quaneto.account;

import android.content.Context;

import com.quaneto.storage.InMemoryCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountControllerFactory implements Factory<AccountController> {
  private final Provider<Context> contextProvider;

  private final Provider<String> accountTypeProvider;

  private final Provider<String> authTokenTypeProvider;

  private final Provider<InMemoryCache> cacheProvider;

  public AccountControllerFactory(
      Provider<Context> contextProvider,
      Provider<String> accountTypeProvider,
      Provider<String> authTokenTypeProvider,
      Provider<InMemoryCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.authTokenTypeProvider = authTokenTypeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AccountController get() {
    return provideInstance(
        contextProvider, accountTypeProvider, authTokenTypeProvider, cacheProvider);
  }

  /**
   * Construction must come before injection, so the controller's cache field stays null until
   * injectCache runs, and notifyLogout relies on it being set. Each provider is queried once per
   * call.
   */
  public static AccountController provideInstance(
      Provider<Context> contextProvider,
      Provider<String> accountTypeProvider,
      Provider<String> authTokenTypeProvider,
      Provider<InMemoryCache> cacheProvider) {
    AccountController instance =
        new AccountController(
            contextProvider.get(), accountTypeProvider.get(), authTokenTypeProvider.get());
    AccountControllerMembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static AccountControllerFactory create(
      Provider<Context> contextProvider,
      Provider<String> accountTypeProvider,
      Provider<String> authTokenTypeProvider,
      Provider<InMemoryCache> cacheProvider) {
    return new AccountControllerFactory(
        contextProvider, accountTypeProvider, authTokenTypeProvider, cacheProvider);
  }
}
