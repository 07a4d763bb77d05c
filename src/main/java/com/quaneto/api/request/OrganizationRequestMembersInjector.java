/*
 * Sets the ProfileLookup that an OrganizationRequest uses to fetch organizations. injectMembers
 * takes it from the provider each time, and injectApiService assigns the package-private field.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationRequestMembersInjector implements
    MembersInjector<OrganizationRequest> {
  @Override
  public void injectMembers(OrganizationRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public OrganizationRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      OrganizationRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
