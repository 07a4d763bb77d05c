package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class UserSubscriptionRequestMembersInjector implements b_2<UserSubscriptionRequest> {
  public static void injectService(UserSubscriptionRequest instance, TextLookupApi service) {
    // Must run before buildUseCaseSingle, which calls service directly.
    instance.service = service;
  }
}
