/*
 * Completes an ExploreOrganizationsRequest by setting its apiService. injectMembers reads the
 * provider once per call and delegates to injectApiService, which can write the field only because
 * both classes share a package.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreOrganizationsRequestMembersInjector implements
    MembersInjector<ExploreOrganizationsRequest> {
  @Override
  public void injectMembers(ExploreOrganizationsRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public ExploreOrganizationsRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      ExploreOrganizationsRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
