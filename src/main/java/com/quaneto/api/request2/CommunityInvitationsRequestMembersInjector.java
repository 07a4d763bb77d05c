package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import e.b_2;

public final class CommunityInvitationsRequestMembersInjector implements b_2<CommunityInvitationsRequest> {
  public static void injectService(CommunityInvitationsRequest instance, TextLookupApi service) {
    // Must run before buildUseCaseSingle, which calls service directly.
    instance.service = service;
  }
}
