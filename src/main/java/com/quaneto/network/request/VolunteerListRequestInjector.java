package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class VolunteerListRequestInjector implements e.b_2<VolunteerListRequest> {
  /**
   * Must run before the request is built, or api stays null.
   */
  public static void injectApi(VolunteerListRequest instance, ApprovalApi api) {
    instance.api = api;
  }
}
