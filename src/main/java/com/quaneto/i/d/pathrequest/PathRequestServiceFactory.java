package com.quaneto.i.d.pathrequest;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class PathRequestServiceFactory implements b_2<PathRequestService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public PathRequestServiceFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PathRequestService get() {
    return provideInstance(restApiProvider);
  }

  public static PathRequestServiceFactory create(
      a_2<ApiServiceProvider> restApiProvider) {
    return new PathRequestServiceFactory(restApiProvider);
  }

  /**
   * Each call builds a new PathRequestService and sets restApi before returning it, so callers
   * never receive an instance without it.
   */
  public static PathRequestService provideInstance(
      a_2<ApiServiceProvider> restApiProvider) {
    PathRequestService instance = new PathRequestService();
    PathRequestServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
