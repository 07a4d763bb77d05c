package com.quaneto.i.d.branch;

import com.quaneto.i.network.ApiServiceProvider;

import e.MembersInjector;

import h.a.Provider;

public final class BranchLinkRepositoryMembersInjector implements MembersInjector<BranchLinkRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * Direct field write; it works only because both classes share a package.
   */
  public static void injectRestApi(BranchLinkRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
