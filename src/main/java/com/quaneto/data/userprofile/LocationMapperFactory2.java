/*
 * Dagger factory for LocationMapper2: create hands out one shared factory, and get builds a new
 * mapper on every call.
 */
package com.quaneto.data.userprofile;

import dagger.internal.Factory;

public final class LocationMapperFactory2 implements Factory<LocationMapper2> {
  private static final LocationMapperFactory2 INSTANCE = new LocationMapperFactory2();

  @Override
  public LocationMapper2 get() {
    return provideInstance();
  }

  public static LocationMapper2 provideInstance() {
    return new LocationMapper2();
  }

  public static LocationMapperFactory2 create() {
    return INSTANCE;
  }
}
