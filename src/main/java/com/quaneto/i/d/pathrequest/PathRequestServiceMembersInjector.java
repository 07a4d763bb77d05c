package com.quaneto.i.d.pathrequest;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class PathRequestServiceMembersInjector implements b_2<PathRequestService> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in PathRequestService's
   * package.
   */
  public static void injectRestApi(PathRequestService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
