package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerDetailRequestInjector implements e.b_2<VolunteerDetailRequest> {
  public static void injectApi(VolunteerDetailRequest instance, ApprovalApi api) {
    // Without this, building the request fails on a null api.
    instance.api = api;
  }
}
