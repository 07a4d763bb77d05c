package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class CacheUpdateRequestMembersInjector implements b_2<CacheUpdateRequest> {
  public static void injectService(CacheUpdateRequest instance, TextLookupApi service) {
    // Must run before buildUseCaseSingle, which calls service directly.
    instance.service = service;
  }
}
