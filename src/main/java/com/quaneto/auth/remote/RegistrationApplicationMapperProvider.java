package com.quaneto.auth.remote;

import e.c.b_2;

public final class RegistrationApplicationMapperProvider implements b_2<RegistrationApplicationMapper> {
  private static final RegistrationApplicationMapperProvider INSTANCE = new RegistrationApplicationMapperProvider();

  /**
   * Returns a new mapper on every call. The static INSTANCE is the provider, not a shared mapper.
   */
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
