/*
 * Fills ApprovedLicenseFragment's licenseRepository field: injectMembers takes one LicenseService
 * from the provider on each call and passes it to the static injectLicenseRepository, which
 * assigns the package-private field directly and can also be called alone.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.submissions.LicenseService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApprovedLicenseFragment_MembersInjector
    implements MembersInjector<ApprovedLicenseFragment> {
  private final Provider<LicenseService> licenseRepositoryProvider;

  public ApprovedLicenseFragment_MembersInjector(Provider<LicenseService> licenseRepositoryProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
  }

  @Override
  public void injectMembers(ApprovedLicenseFragment instance) {
    injectLicenseRepository(instance, licenseRepositoryProvider.get());
  }

  public static void injectLicenseRepository(ApprovedLicenseFragment instance,
      LicenseService licenseRepository) {
    instance.licenseRepository = licenseRepository;
  }
}
