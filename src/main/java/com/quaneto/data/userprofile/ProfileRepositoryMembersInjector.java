package com.quaneto.data.userprofile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.logging.Logger;

import e.b_2;

import h.a.a_2;

/**
 * Sets ProfileRepository's package-private fields directly; the factory calls all four injectors
 * once per new instance.
 */
public final class ProfileRepositoryMembersInjector implements b_2<ProfileRepository> {

  private a_2<ApiServiceProvider> restApiProvider;

  private a_2<Logger> loggerProvider;

  private a_2<InMemoryCache> memoryCacheProvider;

  private a_2<LocationMapper> locationTransportObjectMapperProvider;

  public static void injectRestApi(ProfileRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectLogger(ProfileRepository instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMemoryCache(ProfileRepository instance, InMemoryCache memoryCache) {
    instance.memoryCache = memoryCache;
  }

  /**
   * Stored in locationTransportObjectMapper, the field that setLocation uses to convert an
   * Address2.
   */
  public static void injectLocationMapper(ProfileRepository instance, LocationMapper locationTransportObjectMapper) {
    instance.locationTransportObjectMapper = locationTransportObjectMapper;
  }
}
