/*
 * Assigns the restApi field of an existing BranchLinkRepository, either through the static
 * injectRestApi or through injectMembers.
 */
package com.quaneto.i.d.branch;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BranchLinkRepositoryMembersInjector implements MembersInjector<BranchLinkRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in the repository's
   * package.
   */
  public static void injectRestApi(BranchLinkRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(BranchLinkRepository instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
