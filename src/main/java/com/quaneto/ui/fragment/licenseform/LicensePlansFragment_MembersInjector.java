package com.quaneto.ui.fragment.licenseform;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.EnrollmentRequest;

import e.b_2;

public final class LicensePlansFragment_MembersInjector
    implements b_2<LicensePlansFragment> {

  /**
   * The field is package-private so this injector can assign it. It must be set before
   * onViewCreated starts the request.
   */
  public static void injectLicensePlansUseCase(LicensePlansFragment instance,
      EnrollmentRequest licensePlansUseCase) {
    instance.licensePlansUseCase = licensePlansUseCase;
  }

  /**
   * analytics is first used when a plan is clicked.
   */
  public static void injectAnalytics(LicensePlansFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
