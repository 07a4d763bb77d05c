package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class EntityByIdRequestInjector implements e.b_2<EntityByIdRequest> {
  public static void injectApi(EntityByIdRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
