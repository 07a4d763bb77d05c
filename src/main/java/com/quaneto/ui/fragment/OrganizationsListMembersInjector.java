/*
 * Dagger members injector that gives an OrganizationsListFragment its organizationLoader.
 * injectMembers takes one value from the provider per call and passes it to the static
 * injectOrganizationLoader, which writes the package-private field directly and can also be called
 * with a ready value.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationSearchRequest;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrganizationsListMembersInjector implements MembersInjector<OrganizationsListFragment> {
  private final Provider<OrganizationSearchRequest> organizationLoaderProvider;

  public OrganizationsListMembersInjector(
      Provider<OrganizationSearchRequest> organizationLoaderProvider) {
    this.organizationLoaderProvider = organizationLoaderProvider;
  }

  @Override
  public void injectMembers(OrganizationsListFragment instance) {
    injectOrganizationLoader(instance, organizationLoaderProvider.get());
  }

  public static void injectOrganizationLoader(OrganizationsListFragment instance,
      OrganizationSearchRequest organizationLoader) {
    instance.organizationLoader = organizationLoader;
  }

}
