/*
 * Dagger factory that builds PhoneAuthCredentialsMapper. Each get() creates a new mapper through
 * its package-private constructor, then sets its two mapper fields from the held providers via the
 * members injector's static setters. The providers are not called when the factory is built, only
 * when a mapper is made, once each per mapper.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.i.data.device.DeviceInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneAuthCredentialsMapperFactory implements Factory<PhoneAuthCredentialsMapper> {
  private final Provider<ProfileDomainMapper> credentialsProfileMapperProvider;

  private final Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider;

  public PhoneAuthCredentialsMapperFactory(
      Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    // Only stores the providers; a broken provider shows up on the first get(), not here.
    this.credentialsProfileMapperProvider = credentialsProfileMapperProvider;
    this.deviceInfoEntityMapperProvider = deviceInfoEntityMapperProvider;
  }

  @Override
  public PhoneAuthCredentialsMapper get() {
    // Nothing is cached, so every call returns a distinct mapper.
    return newInstance(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  /**
   * Static form of the constructor. The two providers have different types, so passing them in the
   * wrong order fails to compile.
   */
  public static PhoneAuthCredentialsMapperFactory create(
      Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    return new PhoneAuthCredentialsMapperFactory(credentialsProfileMapperProvider, deviceInfoEntityMapperProvider);
  }

  public static PhoneAuthCredentialsMapper newInstance(
      Provider<ProfileDomainMapper> credentialsProfileMapperProvider,
      Provider<DeviceInfoMapper> deviceInfoEntityMapperProvider) {
    // Construction and field setting are separate steps because the fields are not constructor
    // parameters. The mapper is only usable after both inject calls below.
    PhoneAuthCredentialsMapper instance = new PhoneAuthCredentialsMapper();
    PhoneAuthCredentialsMapperMembersInjector.injectCredentialsProfileMapper(instance, credentialsProfileMapperProvider.get());
    PhoneAuthCredentialsMapperMembersInjector.injectDeviceInfoEntityMapper(instance, deviceInfoEntityMapperProvider.get());
    return instance;
  }
}
