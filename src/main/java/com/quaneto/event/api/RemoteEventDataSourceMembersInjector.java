/*
 * Fills RemoteEventDataSource's package-private restApi and eventMapper fields after construction,
 * either from stored providers or from values passed to the static setters.
 */
package com.quaneto.event.api;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteEventDataSourceMembersInjector implements MembersInjector<RemoteEventDataSource> {
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<EventMapper> eventMapperProvider;

  public RemoteEventDataSourceMembersInjector(Provider<ApiServiceProvider> restApiProvider, Provider<EventMapper> eventMapperProvider) {  
    this.restApiProvider = restApiProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  /**
   * Pulls a value from each provider on every call, overwriting anything assigned earlier.
   */
  @Override
  public void injectMembers(RemoteEventDataSource instance) {  
    instance.restApi = restApiProvider.get();
    instance.eventMapper = eventMapperProvider.get();
  }

  /**
   * Static setters let RemoteEventDataSourceFactory assign values it already holds without
   * creating an injector.
   */
  public static void injectRestApi(RemoteEventDataSource instance, ApiServiceProvider restApi) {  
    instance.restApi = restApi;
  }

  public static void injectEventMapper(RemoteEventDataSource instance, EventMapper eventMapper) {  
    instance.eventMapper = eventMapper;
  }
}
