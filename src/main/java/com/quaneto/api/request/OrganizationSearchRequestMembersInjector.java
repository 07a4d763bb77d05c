/*
 * Supplies the ProfileLookup that an OrganizationSearchRequest uses for its search call.
 * injectMembers asks the provider once per call and passes the result to injectApiService, which
 * writes the package-private field.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationSearchRequestMembersInjector
    implements MembersInjector<OrganizationSearchRequest> {
  @Override
  public void injectMembers(OrganizationSearchRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public OrganizationSearchRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      OrganizationSearchRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
