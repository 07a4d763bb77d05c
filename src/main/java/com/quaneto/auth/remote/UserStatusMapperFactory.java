/*
 * Dagger factory for UserStatusMapper: create returns one shared factory since there are no
 * dependencies, and each get builds a new mapper.
 */
package com.quaneto.auth.remote;

import dagger.internal.Factory;

public final class UserStatusMapperFactory implements Factory<UserStatusMapper> {
  private static final UserStatusMapperFactory INSTANCE = new UserStatusMapperFactory();

  @Override
  public UserStatusMapper get() {
    return newInstance();
  }

  public static UserStatusMapperFactory create() {
    return INSTANCE;
  }

  public static UserStatusMapper newInstance() {
    return new UserStatusMapper();
  }
}
