package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class EntityStatusRequestInjector implements e.b_2<EntityStatusRequest> {
  public static void injectApi(EntityStatusRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
