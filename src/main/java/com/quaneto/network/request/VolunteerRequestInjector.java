package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerRequestInjector implements e.b_2<VolunteerRequest> {
  public static void injectApi(VolunteerRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
