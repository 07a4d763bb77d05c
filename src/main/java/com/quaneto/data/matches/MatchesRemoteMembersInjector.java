package com.quaneto.data.matches;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class MatchesRemoteMembersInjector implements b_2<MatchesRemote> {

  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in the same package.
   */
  public static void injectRestApi(MatchesRemote instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
