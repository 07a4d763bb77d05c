/*
 * Dagger factory for DeviceInfoMapper, which has no dependencies. create() returns the one shared
 * factory, while each get() builds a new mapper.
 */
package com.quaneto.i.data.device;

public final class DeviceInfoMapperFactory implements dagger.internal.Factory<DeviceInfoMapper> {
  private static final DeviceInfoMapperFactory INSTANCE = new DeviceInfoMapperFactory();

  public static DeviceInfoMapperFactory create() {
    return INSTANCE;
  }

  public static DeviceInfoMapper provideInstance() {
    return new DeviceInfoMapper();
  }

  @Override
  public DeviceInfoMapper get() {
    return provideInstance();
  }
}
