/*
 * Dagger members injector that sets FeedSubscriptionRequest.api by writing the package-private
 * field from its provider.
 */
package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class FeedSubscriptionRequestInjector implements dagger.MembersInjector<FeedSubscriptionRequest> {
  public static void injectApi(FeedSubscriptionRequest instance, ApprovalApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ApprovalApi> apiProvider;

  public FeedSubscriptionRequestInjector(javax.inject.Provider<ApprovalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(FeedSubscriptionRequest instance) {
    // A value is taken from the provider on each call.
    injectApi(instance, apiProvider.get());
  }
}
