/*
 * Dagger members injector that assigns EntityByIdRequest.api from its provider by writing the
 * package-private field.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class EntityByIdRequestInjector implements dagger.MembersInjector<EntityByIdRequest> {
  public static void injectApi(EntityByIdRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public EntityByIdRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(EntityByIdRequest instance) {
    // A new value is taken from the provider on every call.
    injectApi(instance, apiProvider.get());
  }
}
