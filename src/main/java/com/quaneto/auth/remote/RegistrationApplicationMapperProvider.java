/*
 * Stateless Dagger factory for RegistrationApplicationMapper. There is one shared factory
 * instance, but each get() or newInstance() call builds a fresh mapper, which needs no
 * dependencies.
 */
package com.quaneto.auth.remote;

import dagger.internal.Factory;

public final class RegistrationApplicationMapperProvider implements Factory<RegistrationApplicationMapper> {
  private static final RegistrationApplicationMapperProvider INSTANCE = new RegistrationApplicationMapperProvider();

  @Override
  public RegistrationApplicationMapper get() {
    return newInstance();
  }

  public static RegistrationApplicationMapperProvider getInstance() {
    return INSTANCE;
  }

  public static RegistrationApplicationMapper newInstance() {
    return new RegistrationApplicationMapper();
  }
}
