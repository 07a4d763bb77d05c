/*
 * Dagger members injector that writes VolunteerDetailRequest.api from its provider into the
 * package-private field.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerDetailRequestInjector implements dagger.MembersInjector<VolunteerDetailRequest> {
  public static void injectApi(VolunteerDetailRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public VolunteerDetailRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(VolunteerDetailRequest instance) {
    // The provider is asked again on every call.
    injectApi(instance, apiProvider.get());
  }
}
