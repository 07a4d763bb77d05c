package com.quaneto.account;

import android.content.Context;

import com.quaneto.storage.InMemoryCache;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get builds a new AccountController, which also replaces AccountController's static
 * instance.
 */
public final class AccountControllerFactory implements b_2<AccountController> {
  private final a_2<Context> contextProvider;

  private final a_2<String> accountTypeProvider;

  private final a_2<String> authTokenTypeProvider;

  private final a_2<InMemoryCache> cacheProvider;

  public AccountControllerFactory(
      a_2<Context> contextProvider,
      a_2<String> accountTypeProvider,
      a_2<String> authTokenTypeProvider,
      a_2<InMemoryCache> cacheProvider) {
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

  public static AccountController provideInstance(
      a_2<Context> contextProvider,
      a_2<String> accountTypeProvider,
      a_2<String> authTokenTypeProvider,
      a_2<InMemoryCache> cacheProvider) {
    // Providers are read on every call, and the cache is injected only after the constructor
    // returns, so it is still null inside the constructor.
    AccountController instance =
        new AccountController(
            contextProvider.get(), accountTypeProvider.get(), authTokenTypeProvider.get());
    AccountControllerMembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static AccountControllerFactory create(
      a_2<Context> contextProvider,
      a_2<String> accountTypeProvider,
      a_2<String> authTokenTypeProvider,
      a_2<InMemoryCache> cacheProvider) {
    return new AccountControllerFactory(
        contextProvider, accountTypeProvider, authTokenTypeProvider, cacheProvider);
  }
}
