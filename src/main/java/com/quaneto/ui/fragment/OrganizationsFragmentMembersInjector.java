package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.recommendations.RecommendationsSearchRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the fragment's package-private fields. They must stay non-private and in this package for
 * these assignments to compile.
 */
public final class OrganizationsFragmentMembersInjector implements MembersInjector<OrganizationsFragment> {
  private final Provider<RecommendationsSearchRequest> presenterProvider;
  private final Provider<OrganizationCountRequest> helperProvider;

  public OrganizationsFragmentMembersInjector(Provider<RecommendationsSearchRequest> presenterProvider, Provider<OrganizationCountRequest> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(OrganizationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectPresenter(OrganizationsFragment instance,
      RecommendationsSearchRequest presenter) {
    instance.recommendationsRequest = presenter;
  }

  public static void injectHelper(OrganizationsFragment instance, OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
