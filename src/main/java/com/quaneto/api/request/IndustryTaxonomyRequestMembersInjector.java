/*
 * Injects the ProfileLookup into an IndustryTaxonomyRequest after construction. injectMembers
 * fetches one from the provider and passes it to the static injectApiService, which assigns the
 * package-private field.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndustryTaxonomyRequestMembersInjector implements
    MembersInjector<IndustryTaxonomyRequest> {
  @Override
  public void injectMembers(IndustryTaxonomyRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public IndustryTaxonomyRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      IndustryTaxonomyRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
