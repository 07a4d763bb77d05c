/*
 * Sets PathRequestService.restApi, either directly through the static injectRestApi or from
 * restApiProvider in injectMembers.
 */
package com.quaneto.i.d.pathrequest;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathRequestServiceMembersInjector implements MembersInjector<PathRequestService> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * PathRequestServiceFactory calls this with an already-resolved instance; it writes the
   * package-private field directly.
   */
  public static void injectRestApi(PathRequestService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(PathRequestService instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
