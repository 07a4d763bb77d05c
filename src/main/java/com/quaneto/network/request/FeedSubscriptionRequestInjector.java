package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class FeedSubscriptionRequestInjector implements e.b_2<FeedSubscriptionRequest> {
  public static void injectApi(FeedSubscriptionRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
