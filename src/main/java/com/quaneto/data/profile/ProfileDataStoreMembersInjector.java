package com.quaneto.data.profile;

import e.b_2;

import h.a.a_2;

public final class ProfileDataStoreMembersInjector implements b_2<ProfileDataStore> {

  private a_2<ProfileEntityMapper> mapperProvider;

  /**
   * Sets the package-private field, so this class must share ProfileDataStore's package.
   */
  public static void injectMapper(ProfileDataStore instance, ProfileEntityMapper mapper) {
    instance.mapper = mapper;
  }
}
