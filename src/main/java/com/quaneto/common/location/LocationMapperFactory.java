/*
 * A Dagger factory for LocationMapper. The factory itself is a single shared instance, and each
 * get() builds a new mapper.
 */
package com.quaneto.common.location;

import dagger.internal.Factory;

public final class LocationMapperFactory implements Factory<LocationMapper> {
  private static final LocationMapperFactory INSTANCE = new LocationMapperFactory();

  public static LocationMapperFactory create() {
    return INSTANCE;
  }

  public static LocationMapper createMapper() {
    return new LocationMapper();
  }

  @Override
  public LocationMapper get() {
    // No caching is done here, so every call returns a separate LocationMapper.
    return createMapper();
  }
}
