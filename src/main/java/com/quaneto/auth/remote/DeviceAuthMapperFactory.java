/*
 * Dagger factory for DeviceAuthMapper: get builds a new mapper on every call via newInstance.
 * newInstance constructs the mapper and then sets its DeviceInfoMapper field through
 * DeviceAuthMapperMembersInjector.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAuthMapperFactory implements Factory<DeviceAuthMapper> {
  private final Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public DeviceAuthMapperFactory(Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    this.deviceInfoEntityMapperProvider = deviceInfoEntityMapperProvider;
  }

  @Override
  public DeviceAuthMapper get() {
    return newInstance(deviceInfoEntityMapperProvider);
  }

  public static DeviceAuthMapperFactory create(
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    // create only wraps the provider; nothing is built until get is called.
    return new DeviceAuthMapperFactory(deviceInfoEntityMapperProvider);
  }

  public static DeviceAuthMapper newInstance(
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    DeviceAuthMapper instance = new DeviceAuthMapper();
    // Without this step the field stays null and mapDevice throws NullPointerException.
    DeviceAuthMapperMembersInjector.injectDeviceInfoEntityMapper(instance, deviceInfoEntityMapperProvider.get());
    return instance;
  }
}
