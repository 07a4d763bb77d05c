/*
 * Dagger factory for StubAuthService. There is one shared factory instance, but get() and
 * newInstance() each return a new stub, which needs no dependencies.
 */
package com.quaneto.auth.remote;

import dagger.internal.Factory;

public final class StubAuthServiceProvider implements Factory<StubAuthService> {
  private static final StubAuthServiceProvider INSTANCE = new StubAuthServiceProvider();

  @Override
  public StubAuthService get() {
    return newInstance();
  }

  public static StubAuthServiceProvider getInstance() {
    return INSTANCE;
  }

  public static StubAuthService newInstance() {
    return new StubAuthService();
  }
}
