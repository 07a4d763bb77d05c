/*
 * Dagger factory for RemoteEventDataSource. It creates the object with its no-argument constructor
 * and then fills restApi and eventMapper through RemoteEventDataSourceMembersInjector's static
 * setters.
 */
package com.quaneto.event.api;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteEventDataSourceFactory implements Factory<RemoteEventDataSource> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<EventMapper> eventMapperProvider;

  public RemoteEventDataSourceFactory(Provider<ApiServiceProvider> restApiProvider, Provider<EventMapper> eventMapperProvider) {  
    this.restApiProvider = restApiProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  /**
   * Each call returns a new data source and calls get() on both providers again.
   */
  @Override
  public RemoteEventDataSource get() {  
    return newInstance(restApiProvider, eventMapperProvider);
  }

  public static RemoteEventDataSourceFactory create(Provider<ApiServiceProvider> restApiProvider, Provider<EventMapper> eventMapperProvider) {  
    return new RemoteEventDataSourceFactory(restApiProvider, eventMapperProvider);
  }

  /**
   * Both fields are assigned before the instance is returned, so a caller of this method never
   * receives one with restApi or eventMapper still null.
   */
  public static RemoteEventDataSource newInstance(Provider<ApiServiceProvider> restApiProvider, Provider<EventMapper> eventMapperProvider) {  
    RemoteEventDataSource instance = new RemoteEventDataSource();
    RemoteEventDataSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    RemoteEventDataSourceMembersInjector.injectEventMapper(instance, eventMapperProvider.get());
    return instance;
  }
}
