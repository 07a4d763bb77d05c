/*
 * Gives an OrganizationCountRequest its ProfileLookup. injectMembers reads the provider once per
 * call and hands the value to injectApiService, which writes the package-private field from within
 * the same package.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationCountRequestMembersInjector implements
    MembersInjector<OrganizationCountRequest> {
  @Override
  public void injectMembers(OrganizationCountRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public OrganizationCountRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      OrganizationCountRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
