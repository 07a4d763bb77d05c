/*
 * Sets LicensePendingFragment's licenseService field: injectMembers takes one LicenseService from
 * the provider on each call, and the static injectDataSource writes it straight into that field.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.submissions.LicenseService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlanAdapter_MembersInjector implements MembersInjector<LicensePendingFragment> {
  private final Provider<LicenseService> dataSourceProvider;

  public PlanAdapter_MembersInjector(Provider<LicenseService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(LicensePendingFragment instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(LicensePendingFragment instance, LicenseService dataSource) {
    instance.licenseService = dataSource;
  }

}
