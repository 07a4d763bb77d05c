/*
 * Completes an OrganizationUserCountRequest by setting apiService. injectMembers draws a value
 * from the provider per call and delegates to the static injectApiService, which assigns the
 * package-private field from the same package.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationUserCountRequestMembersInjector implements
    MembersInjector<OrganizationUserCountRequest> {
  @Override
  public void injectMembers(OrganizationUserCountRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public OrganizationUserCountRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      OrganizationUserCountRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
