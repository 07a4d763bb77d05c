package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.recommendations.RecommendationsRequest;

import e.b_2;

/**
 * Writes the fragment's package-private fields. They must stay non-private and in this package for
 * these assignments to compile.
 */
public final class OrganizationsFragmentMembersInjector implements b_2<OrganizationsFragment> {
  public static void injectPresenter(OrganizationsFragment instance,
      RecommendationsRequest presenter) {
    instance.recommendationsRequest = presenter;
  }

  public static void injectHelper(OrganizationsFragment instance, OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
