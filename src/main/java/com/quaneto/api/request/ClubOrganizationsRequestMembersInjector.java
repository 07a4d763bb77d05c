/*
 * Supplies the ProfileLookup that a ClubOrganizationsRequest uses for its call, reading the
 * provider once per injectMembers call.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubOrganizationsRequestMembersInjector implements
    MembersInjector<ClubOrganizationsRequest> {
  @Override
  public void injectMembers(ClubOrganizationsRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public ClubOrganizationsRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      ClubOrganizationsRequest instance, ProfileLookup apiService) {
    // Direct field write. The field is package-private, so this injector must stay in the
    // request's package.
    instance.apiService = apiService;
  }
}
