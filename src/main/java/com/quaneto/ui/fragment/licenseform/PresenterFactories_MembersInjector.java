package com.quaneto.ui.fragment.licenseform;

import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.submissions.LicenseCreator;
import com.quaneto.submissions.LicenseUpdater;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.quaneto.api.request.OrganizationRequest;

import e.b_2;

/**
 * Static setters that write LicenseFormFragment's package-private fields one at a time. Those
 * fields must stay non-private for these assignments to compile.
 */
public final class PresenterFactories_MembersInjector
    implements b_2<LicenseFormFragment> {

  public static void injectUploadImageHandler(LicenseFormFragment instance,
      CropUploadRequest uploadImageHandler) {
    // Each setter stores exactly the instance it is given, with no null check.
    instance.uploadImageHandler = uploadImageHandler;
  }

  public static void injectLicenseCreator(LicenseFormFragment instance,
      LicenseCreator licenseCreator) {
    instance.licenseCreator = licenseCreator;
  }

  public static void injectLicenseUpdater(LicenseFormFragment instance,
      LicenseUpdater licenseUpdater) {
    instance.licenseUpdater = licenseUpdater;
  }

  /**
   * The field named licenseRepository holds a ClubOrganizationsRequest.
   */
  public static void injectLicenseRepository(LicenseFormFragment instance,
      ClubOrganizationsRequest licenseRepository) {
    instance.licenseRepository = licenseRepository;
  }

  /**
   * feedLoader is assigned an OrganizationRequest.
   */
  public static void injectFeedLoader(LicenseFormFragment instance, OrganizationRequest feedLoader) {
    instance.feedLoader = feedLoader;
  }
}
