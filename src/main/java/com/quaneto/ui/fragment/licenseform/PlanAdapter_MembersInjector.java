package com.quaneto.ui.fragment.licenseform;

import com.quaneto.submissions.LicenseService;

import e.b_2;

public final class PlanAdapter_MembersInjector implements b_2<LicensePendingFragment> {

  /**
   * Writes licenseService on LicensePendingFragment directly, so that field must stay non-private.
   */
  public static void injectDataSource(LicensePendingFragment instance, LicenseService dataSource) {
    instance.licenseService = dataSource;
  }

}
