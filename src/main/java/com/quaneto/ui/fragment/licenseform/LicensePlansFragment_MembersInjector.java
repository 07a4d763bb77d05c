/*
 * Fills LicensePlansFragment's two package-private fields: injectMembers gets one
 * EnrollmentRequest and one CleverTapEventLogger from their providers on each call and assigns
 * them through the static helpers. The constructor only keeps the providers; nothing is fetched
 * until injectMembers runs.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.EnrollmentRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LicensePlansFragment_MembersInjector
    implements MembersInjector<LicensePlansFragment> {
  private final Provider<EnrollmentRequest> licensePlansUseCaseProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;

  public LicensePlansFragment_MembersInjector(Provider<EnrollmentRequest> licensePlansUseCaseProvider, Provider<CleverTapEventLogger> analyticsProvider) {
    this.licensePlansUseCaseProvider = licensePlansUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(LicensePlansFragment instance) {
    // The use case is assigned before the logger; onViewCreated needs the first and onClick the
    // second.
    injectLicensePlansUseCase(instance, licensePlansUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLicensePlansUseCase(LicensePlansFragment instance,
      EnrollmentRequest licensePlansUseCase) {
    instance.licensePlansUseCase = licensePlansUseCase;
  }

  public static void injectAnalytics(LicensePlansFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
