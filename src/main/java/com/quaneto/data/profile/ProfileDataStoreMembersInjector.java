/*
 * Sets ProfileDataStore.mapper only. restApi is a final field set by the constructor, so
 * injectMembers can complete only a store that is already constructed.
 */
package com.quaneto.data.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDataStoreMembersInjector implements MembersInjector<ProfileDataStore> {

  private Provider<ProfileEntityMapper> mapperProvider;

  public static void injectMapper(ProfileDataStore instance, ProfileEntityMapper mapper) {
    instance.mapper = mapper;
  }

  public ProfileDataStoreMembersInjector(Provider<ProfileEntityMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public void injectMembers(ProfileDataStore instance) {
    injectMapper(instance, mapperProvider.get());
  }
}
