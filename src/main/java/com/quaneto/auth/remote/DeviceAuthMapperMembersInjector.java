/*
 * Sets DeviceAuthMapper's package-private DeviceInfoMapper field, either from a stored provider in
 * injectMembers or directly through the static method the factory calls.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAuthMapperMembersInjector implements MembersInjector<DeviceAuthMapper> {
  private Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  @Override
  public void injectMembers(DeviceAuthMapper instance) {
    // Overwrites any earlier value with a fresh provider lookup.
    instance.deviceInfoEntityMapper = deviceInfoEntityMapperProvider.get();
  }

  public static void injectDeviceInfoEntityMapper(DeviceAuthMapper instance,
      DeviceInfoMapper deviceInfoEntityMapper) {
    instance.deviceInfoEntityMapper = deviceInfoEntityMapper;
  }
}
