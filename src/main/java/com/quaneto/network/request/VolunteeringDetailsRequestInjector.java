package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteeringDetailsRequestInjector implements e.b_2<VolunteeringDetailsRequest> {
  public static void injectApi(VolunteeringDetailsRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
