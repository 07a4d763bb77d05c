/*
 * Sets the two package-private mapper fields of a PhoneAuthCredentialsMapper. The static inject
 * methods assign a given value directly, and the factory also uses them. injectMembers instead
 * pulls one value from each stored provider, so it can fill an instance that was created
 * elsewhere.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.i.data.device.DeviceInfoMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneAuthCredentialsMapperMembersInjector implements MembersInjector<PhoneAuthCredentialsMapper> {
  private Provider<ProfileDomainMapper> credentialsProfileMapperProvider;

  private Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public static void injectCredentialsProfileMapper(PhoneAuthCredentialsMapper instance,
      ProfileDomainMapper credentialsProfileMapper) {
    // Plain assignment with no null check. A null stored here only fails later, when toEntity
    // calls this mapper.
    instance.credentialsProfileMapper = credentialsProfileMapper;
  }

  public static void injectDeviceInfoEntityMapper(PhoneAuthCredentialsMapper instance,
      DeviceInfoMapper deviceInfoEntityMapper) {
    instance.deviceInfoEntityMapper = deviceInfoEntityMapper;
  }

  public PhoneAuthCredentialsMapperMembersInjector(javax.inject.Provider<ProfileDomainMapper> credentialsProfileMapperProvider, javax.inject.Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    this.credentialsProfileMapperProvider = credentialsProfileMapperProvider;
    this.deviceInfoEntityMapperProvider = deviceInfoEntityMapperProvider;
  }

  /**
   * Each call asks both providers again, so injecting the same mapper twice replaces both fields
   * with whatever the providers return then.
   */
  @Override
  public void injectMembers(PhoneAuthCredentialsMapper instance) {
    injectCredentialsProfileMapper(instance, credentialsProfileMapperProvider.get());
    injectDeviceInfoEntityMapper(instance, deviceInfoEntityMapperProvider.get());
  }
}
