/*
 * Dagger factory for ProfileDataStore, which is built in two steps: restApi goes in through the
 * constructor, then mapper through field injection. Each get() builds a new store and queries both
 * providers once.
 */
package com.quaneto.data.profile;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDataStoreFactory implements Factory<ProfileDataStore> {

  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<ProfileEntityMapper> mapperProvider;

  public ProfileDataStoreFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<ProfileEntityMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ProfileDataStoreFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<ProfileEntityMapper> mapperProvider) {
    return new ProfileDataStoreFactory(restApiProvider, mapperProvider);
  }

  /**
   * Provides a newly created instance of {@link ProfileDataStore}.
   */
  public static ProfileDataStore newInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<ProfileEntityMapper> mapperProvider) {
    ProfileDataStore result = new ProfileDataStore(restApiProvider.get());
    // Without this step mapper stays null, and the first successful fetch fails with a
    // NullPointerException inside map, which reaches subscribers as an error.
    ProfileDataStoreMembersInjector.injectMapper(result, mapperProvider.get());
    return result;
  }

  @Override
  public ProfileDataStore get() {
    return newInstance(restApiProvider, mapperProvider);
  }
}
