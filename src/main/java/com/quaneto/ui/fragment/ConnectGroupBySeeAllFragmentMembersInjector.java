package com.quaneto.ui.fragment;

import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;

import e.b_2;

/**
 * Writes the fragment's package-private fields. They must stay non-private and in this package for
 * these assignments to compile.
 */
public final class ConnectGroupBySeeAllFragmentMembersInjector implements b_2<ConnectGroupBySeeAllFragment> {
  public static void injectPresenter(ConnectGroupBySeeAllFragment instance,
      ExploreOrganizationsRequest presenter) {
    instance.exploreRequest = presenter;
  }

  public static void injectHelper(ConnectGroupBySeeAllFragment instance,
      OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
