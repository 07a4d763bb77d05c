/*
 * Sets MatchesRemote.restApi in one of two ways: the factory calls the static injectRestApi with
 * an explicit value, and injectMembers pulls the value from a stored provider for instances
 * created elsewhere.
 */
package com.quaneto.data.matches;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchesRemoteMembersInjector implements MembersInjector<MatchesRemote> {

  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(MatchesRemote instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public MatchesRemoteMembersInjector(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public void injectMembers(MatchesRemote instance) {
    // Each call queries the provider again.
    injectRestApi(instance, restApiProvider.get());
  }
}
