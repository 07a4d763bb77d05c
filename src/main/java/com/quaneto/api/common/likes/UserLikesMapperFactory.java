/*
 * Dagger factory for UserLikesMapper: create shares one stateless factory, while get makes a new
 * mapper each time.
 */
package com.quaneto.api.common.likes;

import dagger.internal.Factory;

public final class UserLikesMapperFactory implements Factory<UserLikesMapper> {
  private static final UserLikesMapperFactory INSTANCE = new UserLikesMapperFactory();

  @Override
  public UserLikesMapper get() {
    return provideInstance();
  }

  public static UserLikesMapper provideInstance() {
    return new UserLikesMapper();
  }

  public static UserLikesMapperFactory create() {
    return INSTANCE;
  }
}
