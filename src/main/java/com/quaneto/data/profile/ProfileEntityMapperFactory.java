/*
 * Dagger factory kept as one shared instance. get() and newInstance still create a new
 * ProfileEntityMapper on every call, since the mapper has no dependencies.
 */
package com.quaneto.data.profile;

import dagger.internal.Factory;

public final class ProfileEntityMapperFactory implements Factory<ProfileEntityMapper> {

  private static final ProfileEntityMapperFactory INSTANCE = new ProfileEntityMapperFactory();

  public static ProfileEntityMapperFactory create() {
    return INSTANCE;
  }

  /**
   * Provides a newly created instance of {@link ProfileEntityMapper}.
   */
  public static ProfileEntityMapper newInstance() {
    return new ProfileEntityMapper();
  }

  @Override
  public ProfileEntityMapper get() {
    return newInstance();
  }
}
