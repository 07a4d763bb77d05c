package com.quaneto.account;

import com.quaneto.storage.InMemoryCache;

import e.b_2;

public final class AccountControllerMembersInjector
    implements b_2<AccountController> {
  /**
   * Writes the package-private field directly; it must run before any logout path touches the
   * cache.
   */
  public static void injectCache(AccountController instance, InMemoryCache cache) {
    instance.cache = cache;
  }
}
