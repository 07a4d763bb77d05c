/*
 * Writes the repository's two package-private fields. The static setters are what the factory
 * calls. injectMembers instead resolves its own providers, rest API first and then mapper, and
 * hands the results to the same setters.
 */
package com.quaneto.api.organization;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationRepositoryMembersInjector
    implements MembersInjector<OrganizationRepository> {
  private Provider<OrganizationMapper> mapperProvider;

  private Provider<ApiServiceProvider> restApiProvider;
  @Override
  public void injectMembers(OrganizationRepository instance) {
    injectRestApi(instance, restApiProvider.get());
    injectMapper(instance, mapperProvider.get());
  }

  public static void injectRestApi(
      OrganizationRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectMapper(
      OrganizationRepository instance, OrganizationMapper mapper) {
    instance.mapper = mapper;
  }
}
