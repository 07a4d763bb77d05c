package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class UsersPageRequestMembersInjector implements b_2<UsersPageRequest> {
  /**
   * Must run before buildUseCaseSingle, which calls service directly.
   */
  public static void injectService(UsersPageRequest instance, TextLookupApi service) {
    instance.service = service;
  }
}
