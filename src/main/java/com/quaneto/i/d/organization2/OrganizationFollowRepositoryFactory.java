/*
 * Builds OrganizationFollowRepository instances for Dagger: each get() creates a fresh repository
 * and assigns restApi from the provider before returning it.
 */
package com.quaneto.i.d.organization2;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationFollowRepositoryFactory implements Factory<OrganizationFollowRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public OrganizationFollowRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public OrganizationFollowRepository get() {
    return provideInstance(restApiProvider);
  }

  public static OrganizationFollowRepositoryFactory newInstance(Provider<ApiServiceProvider> restApiProvider) {
    return new OrganizationFollowRepositoryFactory(restApiProvider);
  }

  /**
   * One restApiProvider.get() per instance; the repository is returned only after restApi has been
   * assigned.
   */
  public static OrganizationFollowRepository provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    OrganizationFollowRepository instance = new OrganizationFollowRepository();
    OrganizationFollowRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
