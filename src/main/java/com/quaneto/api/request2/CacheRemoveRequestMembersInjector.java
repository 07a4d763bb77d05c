package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class CacheRemoveRequestMembersInjector implements b_2<CacheRemoveRequest> {
  public static void injectService(CacheRemoveRequest instance, TextLookupApi service) {
    // Must run before buildUseCaseSingle, which calls service directly.
    instance.service = service;
  }
}
