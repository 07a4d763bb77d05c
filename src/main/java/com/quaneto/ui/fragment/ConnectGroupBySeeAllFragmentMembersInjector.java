package com.quaneto.ui.fragment;

import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the fragment's package-private fields. They must stay non-private and in this package for
 * these assignments to compile.
 */
public final class ConnectGroupBySeeAllFragmentMembersInjector implements MembersInjector<ConnectGroupBySeeAllFragment> {
  private final Provider<ExploreOrganizationsRequest> presenterProvider;
  private final Provider<OrganizationCountRequest> helperProvider;

  public ConnectGroupBySeeAllFragmentMembersInjector(Provider<ExploreOrganizationsRequest> presenterProvider, Provider<OrganizationCountRequest> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(ConnectGroupBySeeAllFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectPresenter(ConnectGroupBySeeAllFragment instance,
      ExploreOrganizationsRequest presenter) {
    instance.exploreRequest = presenter;
  }

  public static void injectHelper(ConnectGroupBySeeAllFragment instance,
      OrganizationCountRequest helper) {
    instance.helper = helper;
  }
}
