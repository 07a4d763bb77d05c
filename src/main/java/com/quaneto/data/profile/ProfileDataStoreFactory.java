package com.quaneto.data.profile;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new ProfileDataStore per get(), pulling the service provider and mapper from their
 * providers each time.
 */
public final class ProfileDataStoreFactory implements b_2<ProfileDataStore> {

  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<ProfileEntityMapper> mapperProvider;

  public ProfileDataStoreFactory(a_2<ApiServiceProvider> restApiProvider,
      a_2<ProfileEntityMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ProfileDataStoreFactory create(a_2<ApiServiceProvider> restApiProvider,
      a_2<ProfileEntityMapper> mapperProvider) {
    return new ProfileDataStoreFactory(restApiProvider, mapperProvider);
  }

  /**
   * Provides a newly created instance of {@link ProfileDataStore}.
   */
  public static ProfileDataStore newInstance(a_2<ApiServiceProvider> restApiProvider,
      a_2<ProfileEntityMapper> mapperProvider) {
    // restApi goes through the constructor and mapper through field injection; both steps are
    // needed for a usable store.
    ProfileDataStore result = new ProfileDataStore(restApiProvider.get());
    ProfileDataStoreMembersInjector.injectMapper(result, mapperProvider.get());
    return result;
  }

  @Override
  public ProfileDataStore get() {
    return newInstance(restApiProvider, mapperProvider);
  }
}
