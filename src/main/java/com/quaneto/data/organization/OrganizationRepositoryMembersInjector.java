/*
 * Writes the restApi field of OrganizationRepository in one of two ways: the static injectRestApi
 * takes an explicit value, and injectMembers takes it from the stored provider, querying that
 * provider on each call.
 */
package com.quaneto.data.organization;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationRepositoryMembersInjector implements MembersInjector<OrganizationRepository> {

  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(OrganizationRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public OrganizationRepositoryMembersInjector(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public void injectMembers(OrganizationRepository instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
