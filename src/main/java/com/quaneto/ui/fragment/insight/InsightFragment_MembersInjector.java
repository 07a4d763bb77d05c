/*
 * Assigns InsightFragment's presenter field from a Provider: injectMembers asks the provider for
 * one OrganisationsListRequest on each call and hands it to the static injectPresenter, which
 * writes the package-private field directly.
 */
package com.quaneto.ui.fragment.insight;

import com.quaneto.organisations.OrganisationsListRequest;
import javax.inject.Provider;

public final class InsightFragment_MembersInjector implements dagger.MembersInjector<InsightFragment> {
  private final Provider<OrganisationsListRequest> presenterProvider;

  public InsightFragment_MembersInjector(Provider<OrganisationsListRequest> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InsightFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InsightFragment instance, OrganisationsListRequest presenter) {
    instance.presenter = presenter;
  }

}
