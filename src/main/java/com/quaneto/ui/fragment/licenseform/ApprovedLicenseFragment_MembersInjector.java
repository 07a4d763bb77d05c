package com.quaneto.ui.fragment.licenseform;

import com.quaneto.submissions.LicenseService;

import e.b_2;

public final class ApprovedLicenseFragment_MembersInjector
    implements b_2<ApprovedLicenseFragment> {

  /**
   * Assigns the package-private licenseRepository field during injection in onCreate, before any
   * click can use it.
   */
  public static void injectLicenseRepository(ApprovedLicenseFragment instance,
      LicenseService licenseRepository) {
    instance.licenseRepository = licenseRepository;
  }
}
