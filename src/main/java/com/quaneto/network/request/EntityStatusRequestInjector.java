/*
 * Dagger members injector that writes EntityStatusRequest.api directly from its provider.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class EntityStatusRequestInjector implements dagger.MembersInjector<EntityStatusRequest> {
  public static void injectApi(EntityStatusRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public EntityStatusRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(EntityStatusRequest instance) {
    // The provider is queried each time a request is injected.
    injectApi(instance, apiProvider.get());
  }
}
