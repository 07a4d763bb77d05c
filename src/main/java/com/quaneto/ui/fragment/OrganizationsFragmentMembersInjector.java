/*
 * Sets the two injected fields of OrganizationsFragment from providers. injectMembers asks each
 * provider once per fragment and writes the RecommendationsSearchRequest into
 * recommendationsRequest and the OrganizationCountRequest into helper. The static methods each set
 * one field directly, which relies on both fields being package-visible.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.recommendations.RecommendationsSearchRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationsFragmentMembersInjector implements MembersInjector<OrganizationsFragment> {
  private final Provider<RecommendationsSearchRequest> recommendationsRequestProvider;
  private final Provider<OrganizationCountRequest> helperProvider;

  public OrganizationsFragmentMembersInjector(Provider<RecommendationsSearchRequest> recommendationsRequestProvider, Provider<OrganizationCountRequest> helperProvider) {
    this.recommendationsRequestProvider = recommendationsRequestProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(OrganizationsFragment instance) {
    // Both fields must be set before onViewCreated uses helper and before onLoadMore sends the
    // request.
    injectRecommendationsRequest(instance, recommendationsRequestProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectRecommendationsRequest(OrganizationsFragment instance,
      RecommendationsSearchRequest recommendationsRequest) {
    instance.recommendationsRequest = recommendationsRequest;
  }

  public static void injectHelper(OrganizationsFragment instance, OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
