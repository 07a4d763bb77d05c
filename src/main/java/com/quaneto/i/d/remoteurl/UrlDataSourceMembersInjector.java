/*
 * Sets the restApi field of a UrlDataSource, either from a stored provider through injectMembers
 * or from a given value through the static injectRestApi.
 */
package com.quaneto.i.d.remoteurl;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlDataSourceMembersInjector implements MembersInjector<UrlDataSource> {
  private Provider<ApiServiceProvider> restApiProvider;

  @Override
  public void injectMembers(UrlDataSource instance) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectRestApi(UrlDataSource instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
