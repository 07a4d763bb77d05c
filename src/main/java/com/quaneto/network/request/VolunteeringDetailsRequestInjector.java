/*
 * Dagger members injector that fills VolunteeringDetailsRequest.api from its provider, writing the
 * package-private field directly, so it has to stay in the same package.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteeringDetailsRequestInjector implements dagger.MembersInjector<VolunteeringDetailsRequest> {
  public static void injectApi(VolunteeringDetailsRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public VolunteeringDetailsRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(VolunteeringDetailsRequest instance) {
    // The provider is queried anew on every call.
    injectApi(instance, apiProvider.get());
  }
}
