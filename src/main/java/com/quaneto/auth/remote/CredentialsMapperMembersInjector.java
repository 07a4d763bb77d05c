/*
 * Writes CredentialsMapper's package-private mapper fields, either both at once from stored
 * providers in injectMembers, or one at a time through the static inject methods that
 * CredentialsMapperFactory uses.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.data.userprofile.ProfileDomainMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CredentialsMapperMembersInjector implements MembersInjector<CredentialsMapper> {
  private Provider<ProfileDomainMapper> credentialsProfileMapperProvider;

  private Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  @Override
  public void injectMembers(CredentialsMapper instance) {
    // Each call asks the providers again and overwrites any earlier field values, so the result
    // depends on how those providers are scoped.
    instance.credentialsProfileMapper = credentialsProfileMapperProvider.get();
    instance.deviceInfoEntityMapper = deviceInfoEntityMapperProvider.get();
  }

  public static void injectCredentialsProfileMapper(CredentialsMapper instance,
      ProfileDomainMapper credentialsProfileMapper) {
    instance.credentialsProfileMapper = credentialsProfileMapper;
  }

  public static void injectDeviceInfoEntityMapper(CredentialsMapper instance,
      DeviceInfoMapper deviceInfoEntityMapper) {
    instance.deviceInfoEntityMapper = deviceInfoEntityMapper;
  }
}
