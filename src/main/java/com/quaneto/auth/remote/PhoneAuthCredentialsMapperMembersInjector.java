package com.quaneto.auth.remote;

import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.i.data.device.DeviceInfoMapper;

import e.b_2;

import h.a.a_2;

/**
 * Sets PhoneAuthCredentialsMapper fields directly. They are package-private, so this class must
 * stay in the same package, and values are not null-checked.
 */
public final class PhoneAuthCredentialsMapperMembersInjector implements b_2<PhoneAuthCredentialsMapper> {
  private a_2<ProfileDomainMapper> credentialsProfileMapperProvider;

  private a_2<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public static void injectCredentialsProfileMapper(PhoneAuthCredentialsMapper instance,
      ProfileDomainMapper credentialsProfileMapper) {
    instance.credentialsProfileMapper = credentialsProfileMapper;
  }

  public static void injectDeviceInfoEntityMapper(PhoneAuthCredentialsMapper instance,
      DeviceInfoMapper deviceInfoEntityMapper) {
    instance.deviceInfoEntityMapper = deviceInfoEntityMapper;
  }
}
