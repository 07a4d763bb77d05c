/*
 * Dagger factory that builds the repository with its no-argument constructor and then fills both
 * fields through the members injector's static setters. get resolves both providers on every call,
 * so each call returns a new repository. Its dependencies follow the providers' own scoping.
 */
package com.quaneto.api.organization;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private Provider<OrganizationMapper> mapperProvider;

  private Provider<ApiServiceProvider> restApiProvider;

  public OrganizationRepositoryFactory(
      Provider<ApiServiceProvider> restApiProvider, Provider<OrganizationMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public OrganizationRepository get() {
    return create(restApiProvider, mapperProvider);
  }

  /**
   * Takes the rest API provider before the mapper provider, the reverse of the field declarations.
   */
  public static OrganizationRepository create(
      Provider<ApiServiceProvider> restApiProvider, Provider<OrganizationMapper> mapperProvider) {
    OrganizationRepository instance = newInstance();
    OrganizationRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    OrganizationRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }

  public static OrganizationRepository newInstance() {
    return new OrganizationRepository();
  }
}
