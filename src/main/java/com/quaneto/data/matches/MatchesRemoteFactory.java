package com.quaneto.data.matches;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a fresh MatchesRemote on every get(); nothing is cached between calls.
 */
public final class MatchesRemoteFactory implements b_2<MatchesRemote> {

  private final a_2<ApiServiceProvider> restApiProvider;

  public MatchesRemoteFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MatchesRemoteFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new MatchesRemoteFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link MatchesRemote}.
   */
  public static MatchesRemote newInstance(a_2<ApiServiceProvider> restApiProvider) {
    // Injection must follow construction, since the constructor leaves restApi unset.
    MatchesRemote result = new MatchesRemote();
    MatchesRemoteMembersInjector.injectRestApi(result, restApiProvider.get());
    return result;
  }

  @Override
  public MatchesRemote get() {
    return newInstance(restApiProvider);
  }
}
