/*
 * Assigns the restApi field of a RestApiUser. The factory calls the static injectRestApi, so that
 * path needs no injector instance.
 */
package com.quaneto.i.d.injection;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestApiUserMembersInjector implements MembersInjector<RestApiUser> {
  private Provider<ApiServiceProvider> restApiProvider;

  @Override
  public void injectMembers(RestApiUser instance) {
    injectRestApi(instance, restApiProvider.get());
  }

  public static void injectRestApi(RestApiUser instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

}
