/*
 * Dagger factory held as one shared instance. Each get() or newInstance call still returns a new
 * LocationMapper, which takes no dependencies.
 */
package com.quaneto.data.userprofile;

import dagger.internal.Factory;

public final class LocationMapperFactory implements Factory<LocationMapper> {

  private static final LocationMapperFactory INSTANCE = new LocationMapperFactory();

  public static LocationMapperFactory create() {
    return INSTANCE;
  }

  /**
   * Provides a newly created instance of {@link LocationMapper}.
   */
  public static LocationMapper newInstance() {
    return new LocationMapper();
  }

  @Override
  public LocationMapper get() {
    return newInstance();
  }
}
