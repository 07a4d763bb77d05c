/*
 * Sets the two injected fields of ConnectGroupBySeeAllFragment from providers. injectMembers asks
 * each provider once per fragment and writes the ExploreOrganizationsRequest into exploreRequest
 * and the OrganizationCountRequest into helper. The static methods write a single field, which
 * works because both fields are package-visible rather than private.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectGroupBySeeAllFragmentMembersInjector implements MembersInjector<ConnectGroupBySeeAllFragment> {
  private final Provider<ExploreOrganizationsRequest> exploreRequestProvider;
  private final Provider<OrganizationCountRequest> helperProvider;

  public ConnectGroupBySeeAllFragmentMembersInjector(Provider<ExploreOrganizationsRequest> exploreRequestProvider, Provider<OrganizationCountRequest> helperProvider) {
    this.exploreRequestProvider = exploreRequestProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(ConnectGroupBySeeAllFragment instance) {
    // exploreRequest is set first and helper second; both must be set before the fragment loads or
    // builds an adapter.
    injectExploreRequest(instance, exploreRequestProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectExploreRequest(ConnectGroupBySeeAllFragment instance,
      ExploreOrganizationsRequest exploreRequest) {
    instance.exploreRequest = exploreRequest;
  }

  public static void injectHelper(ConnectGroupBySeeAllFragment instance,
      OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
