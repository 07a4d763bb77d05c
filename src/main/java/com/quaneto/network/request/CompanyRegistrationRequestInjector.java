/*
 * Dagger members injector that fills CompanyRegistrationRequest.api from a provider, writing the
 * package-private field directly, so it has to stay in the same package.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class CompanyRegistrationRequestInjector implements dagger.MembersInjector<CompanyRegistrationRequest> {
  public static void injectApi(CompanyRegistrationRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public CompanyRegistrationRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CompanyRegistrationRequest instance) {
    // The provider is asked again on each call.
    injectApi(instance, apiProvider.get());
  }
}
