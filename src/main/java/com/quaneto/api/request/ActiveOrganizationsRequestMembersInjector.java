/*
 * Fills in the apiService field of an ActiveOrganizationsRequest after construction, taking a
 * value from the provider on each injectMembers call.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveOrganizationsRequestMembersInjector implements
    MembersInjector<ActiveOrganizationsRequest> {
  @Override
  public void injectMembers(ActiveOrganizationsRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public ActiveOrganizationsRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      ActiveOrganizationsRequest instance, ProfileLookup apiService) {
    // Writes the package-private field directly, which works only because this class sits in the
    // same package as the request.
    instance.apiService = apiService;
  }
}
