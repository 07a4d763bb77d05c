/*
 * Factory that creates a fresh PathRequestService on each get call and fills its restApi field
 * through the members injector, because the service has no constructor that takes it.
 */
package com.quaneto.i.d.pathrequest;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathRequestServiceFactory implements Factory<PathRequestService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public PathRequestServiceFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PathRequestService get() {
    return provideInstance(restApiProvider);
  }

  public static PathRequestServiceFactory create(
      Provider<ApiServiceProvider> restApiProvider) {
    return new PathRequestServiceFactory(restApiProvider);
  }

  public static PathRequestService provideInstance(
      Provider<ApiServiceProvider> restApiProvider) {
    PathRequestService instance = new PathRequestService();
    // Injection has to happen after construction and before the instance is returned; without it
    // restApi stays null and both service methods fail.
    PathRequestServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
