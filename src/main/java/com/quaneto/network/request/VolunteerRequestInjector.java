/*
 * Dagger members injector that writes VolunteerRequest.api from its provider into the
 * package-private field.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerRequestInjector implements dagger.MembersInjector<VolunteerRequest> {
  public static void injectApi(VolunteerRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public VolunteerRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(VolunteerRequest instance) {
    // The provider is asked again on each call.
    injectApi(instance, apiProvider.get());
  }
}
