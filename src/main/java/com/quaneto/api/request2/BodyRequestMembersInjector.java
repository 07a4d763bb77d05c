package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class BodyRequestMembersInjector implements b_2<BodyRequest> {
  public static void injectService(BodyRequest instance, TextLookupApi service) {
    // Must run before buildUseCaseSingle, which calls service directly.
    instance.service = service;
  }
}
