/*
 * Sets the ProfileLookup on an EnrollmentRequest. injectMembers takes a value from the provider
 * and hands it to the static injectApiService, which writes the package-private field.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentRequestMembersInjector implements

    MembersInjector<EnrollmentRequest> {
  @Override
  public void injectMembers(EnrollmentRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public EnrollmentRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      EnrollmentRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
