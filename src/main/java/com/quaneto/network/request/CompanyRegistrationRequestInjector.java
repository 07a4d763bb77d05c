package com.quaneto.network.request;

import com.quaneto.approval.ApprovalApi;

public final class CompanyRegistrationRequestInjector implements e.b_2<CompanyRegistrationRequest> {
  public static void injectApi(CompanyRegistrationRequest instance, ApprovalApi api) {
    // Must run before the request is built, or api stays null.
    instance.api = api;
  }
}
