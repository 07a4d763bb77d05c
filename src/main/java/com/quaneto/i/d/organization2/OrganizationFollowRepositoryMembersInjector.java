/*
 * Assigns restApi on an existing OrganizationFollowRepository, either through the static
 * injectRestApi or through injectMembers.
 */
package com.quaneto.i.d.organization2;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationFollowRepositoryMembersInjector implements MembersInjector<OrganizationFollowRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, which requires this class to share the repository's
   * package.
   */
  public static void injectRestApi(OrganizationFollowRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(OrganizationFollowRepository instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
