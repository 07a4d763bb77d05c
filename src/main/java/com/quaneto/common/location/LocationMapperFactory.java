package com.quaneto.common.location;

import e.c.b_2;

public final class LocationMapperFactory implements b_2<LocationMapper> {
  private static final LocationMapperFactory INSTANCE = new LocationMapperFactory();

  public static LocationMapperFactory create() {
    return INSTANCE;
  }

  public static LocationMapper createMapper() {
    return new LocationMapper();
  }

  @Override
  public LocationMapper get() {
    return createMapper();
  }
}
