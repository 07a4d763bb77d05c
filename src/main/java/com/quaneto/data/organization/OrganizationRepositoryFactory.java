/*
 * Dagger factory for OrganizationRepository that constructs the repository with its default
 * constructor and then injects restApi, so each get() returns a new instance.
 */
package com.quaneto.data.organization;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationRepositoryFactory implements Factory<OrganizationRepository> {

  private final Provider<ApiServiceProvider> restApiProvider;

  public OrganizationRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static OrganizationRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new OrganizationRepositoryFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link OrganizationRepository}.
   */
  public static OrganizationRepository newInstance(Provider<ApiServiceProvider> restApiProvider) {
    OrganizationRepository result = new OrganizationRepository();
    // Injection follows construction because restApi is a field, not a constructor argument, and
    // every repository method dereferences it.
    OrganizationRepositoryMembersInjector.injectRestApi(result, restApiProvider.get());
    return result;
  }

  @Override
  public OrganizationRepository get() {
    return newInstance(restApiProvider);
  }
}
