/*
 * Dagger factory for CredentialsMapper: create wraps the two providers, and each get call goes
 * through newInstance to build a fresh mapper. newInstance calls the no-argument constructor and
 * then writes both mapper fields through CredentialsMapperMembersInjector's static methods,
 * because CredentialsMapper takes its dependencies as fields rather than as constructor arguments.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.data.userprofile.ProfileDomainMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsMapperFactory implements Factory<CredentialsMapper> {
  private final Provider<ProfileDomainMapper> credentialsProfileMapperProvider;

  private final Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public CredentialsMapperFactory(Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    this.credentialsProfileMapperProvider = credentialsProfileMapperProvider;
    this.deviceInfoEntityMapperProvider = deviceInfoEntityMapperProvider;
  }

  @Override
  public CredentialsMapper get() {
    // Nothing is cached here: every call builds a new CredentialsMapper and asks each provider
    // again.
    return newInstance(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  public static CredentialsMapperFactory create(
      Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    return new CredentialsMapperFactory(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  public static CredentialsMapper newInstance(
      Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    CredentialsMapper instance = new CredentialsMapper();
    // Field injection must follow construction; until these two lines run, mapRequest would throw
    // NullPointerException.
    CredentialsMapperMembersInjector.injectCredentialsProfileMapper(instance, credentialsProfileMapperProvider.get());
    CredentialsMapperMembersInjector.injectDeviceInfoEntityMapper(instance, deviceInfoEntityMapperProvider.get());
    return instance;
  }
}
