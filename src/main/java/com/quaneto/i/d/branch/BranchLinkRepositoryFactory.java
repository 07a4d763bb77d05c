/*
 * Builds BranchLinkRepository instances for Dagger: each get() creates a new repository and fills
 * its restApi field from the provider.
 */
package com.quaneto.i.d.branch;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchLinkRepositoryFactory implements Factory<BranchLinkRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public BranchLinkRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public BranchLinkRepository get() {
    return provideInstance(restApiProvider);
  }

  public static BranchLinkRepositoryFactory newInstance(Provider<ApiServiceProvider> restApiProvider) {
    return new BranchLinkRepositoryFactory(restApiProvider);
  }

  /**
   * Construction and field assignment happen in one step, so the returned repository already has
   * restApi assigned. restApiProvider.get() is called once per instance.
   */
  public static BranchLinkRepository provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    BranchLinkRepository instance = new BranchLinkRepository();
    BranchLinkRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
