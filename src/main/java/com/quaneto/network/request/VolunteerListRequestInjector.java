/*
 * Dagger members injector that assigns VolunteerListRequest.api from its provider by writing the
 * package-private field.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerListRequestInjector implements dagger.MembersInjector<VolunteerListRequest> {
  public static void injectApi(VolunteerListRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public VolunteerListRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(VolunteerListRequest instance) {
    // A value is taken from the provider each time this runs.
    injectApi(instance, apiProvider.get());
  }
}
