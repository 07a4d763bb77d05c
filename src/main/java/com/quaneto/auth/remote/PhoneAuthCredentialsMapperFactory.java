package com.quaneto.auth.remote;

import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.i.data.device.DeviceInfoMapper;

import e.c.b_2;

import h.a.a_2;

public final class PhoneAuthCredentialsMapperFactory implements b_2<PhoneAuthCredentialsMapper> {
  private final a_2<ProfileDomainMapper> credentialsProfileMapperProvider;

  private final a_2<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public PhoneAuthCredentialsMapperFactory(
      a_2<ProfileDomainMapper> credentialsProfileMapperProvider,
      a_2<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    this.credentialsProfileMapperProvider = credentialsProfileMapperProvider;
    this.deviceInfoEntityMapperProvider = deviceInfoEntityMapperProvider;
  }

  /**
   * Builds a new mapper on every call, resolving both providers again.
   */
  @Override
  public PhoneAuthCredentialsMapper get() {
    return newInstance(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PhoneAuthCredentialsMapperFactory create(
      a_2<ProfileDomainMapper> credentialsProfileMapperProvider,
      a_2<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    return new PhoneAuthCredentialsMapperFactory(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  /**
   * Both fields are set before the instance is returned. toEntity dereferences both, so skipping
   * either injection leads to a NullPointerException.
   */
  public static PhoneAuthCredentialsMapper newInstance(
      a_2<ProfileDomainMapper> credentialsProfileMapperProvider,
      a_2<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    PhoneAuthCredentialsMapper instance = new PhoneAuthCredentialsMapper();
    PhoneAuthCredentialsMapperMembersInjector.injectCredentialsProfileMapper(instance, credentialsProfileMapperProvider.get());
    PhoneAuthCredentialsMapperMembersInjector.injectDeviceInfoEntityMapper(instance, deviceInfoEntityMapperProvider.get());
    return instance;
  }
}
