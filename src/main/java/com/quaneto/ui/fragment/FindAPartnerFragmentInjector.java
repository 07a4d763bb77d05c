/*
 * Dagger members injector that places a provider-supplied OrganizationSearchRequest into
 * FindAPartnerFragment's package-private partnerService field.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationSearchRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FindAPartnerFragmentInjector implements MembersInjector<FindAPartnerFragment> {
  private final Provider<OrganizationSearchRequest> partnerServiceProvider;

  public FindAPartnerFragmentInjector(Provider<OrganizationSearchRequest> partnerServiceProvider) {
    this.partnerServiceProvider = partnerServiceProvider;
  }

  @Override
  public void injectMembers(FindAPartnerFragment instance) {
    // Asks the provider on each injection; whether that gives a new instance depends on the
    // provider.
    injectPartnerService(instance, partnerServiceProvider.get());
  }

  public static void injectPartnerService(FindAPartnerFragment instance, OrganizationSearchRequest partnerService) {
    instance.partnerService = (partnerService);
  }
}
