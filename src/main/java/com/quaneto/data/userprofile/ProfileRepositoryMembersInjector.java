/*
 * Sets the four package-private dependency fields of ProfileRepository. ProfileRepositoryFactory
 * calls the static inject methods with explicit values, while injectMembers pulls each value from
 * its stored provider. The thread executor and post-execution thread are constructor arguments and
 * are not handled here, so injectMembers only completes a repository that is already constructed.
 */
package com.quaneto.data.userprofile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileRepositoryMembersInjector implements MembersInjector<ProfileRepository> {

  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<Logger> loggerProvider;

  private Provider<InMemoryCache> memoryCacheProvider;

  private Provider<LocationMapper> locationTransportObjectMapperProvider;

  public static void injectRestApi(ProfileRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectLogger(ProfileRepository instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMemoryCache(ProfileRepository instance, InMemoryCache memoryCache) {
    instance.memoryCache = memoryCache;
  }

  public static void injectLocationMapper(ProfileRepository instance, LocationMapper locationTransportObjectMapper) {
    instance.locationTransportObjectMapper = locationTransportObjectMapper;
  }

  public ProfileRepositoryMembersInjector(Provider<ApiServiceProvider> restApiProvider, Provider<Logger> loggerProvider, Provider<InMemoryCache> memoryCacheProvider, Provider<LocationMapper> locationTransportObjectMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.loggerProvider = loggerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.locationTransportObjectMapperProvider = locationTransportObjectMapperProvider;
  }

  @Override
  public void injectMembers(ProfileRepository instance) {
    // Same order as the factory: restApi, logger, memoryCache, then the location mapper; each
    // provider is queried on every call.
    injectRestApi(instance, restApiProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectMemoryCache(instance, memoryCacheProvider.get());
    injectLocationMapper(instance, locationTransportObjectMapperProvider.get());
  }
}
