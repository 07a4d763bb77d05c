/*
 * Dagger factory that builds a MatchesRemote through its package-private constructor and then
 * field-injects restApi, so every get() call yields a new instance.
 */
package com.quaneto.data.matches;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchesRemoteFactory implements Factory<MatchesRemote> {

  private final Provider<ApiServiceProvider> restApiProvider;

  public MatchesRemoteFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MatchesRemoteFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new MatchesRemoteFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link MatchesRemote}.
   */
  public static MatchesRemote newInstance(Provider<ApiServiceProvider> restApiProvider) {
    MatchesRemote result = new MatchesRemote();
    // restApi has to be set before fetchValue runs, since that method dereferences it; the
    // provider is queried once per new instance.
    MatchesRemoteMembersInjector.injectRestApi(result, restApiProvider.get());
    return result;
  }

  @Override
  public MatchesRemote get() {
    return newInstance(restApiProvider);
  }
}
