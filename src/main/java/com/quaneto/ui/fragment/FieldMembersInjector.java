/*
 * Dagger members injector that sets the dataSource field of a CountyBranchFragment. injectMembers
 * takes one value from the provider per call and passes it to the static injectDependency, which
 * writes the package-private field directly and can also be called with a ready value.
 */
package com.quaneto.ui.fragment;

import com.quaneto.organization.request.OrganizationListRequest;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FieldMembersInjector implements MembersInjector<CountyBranchFragment> {
  private final Provider<OrganizationListRequest> dataSourceProvider;

  public FieldMembersInjector(Provider<OrganizationListRequest> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(CountyBranchFragment instance) {
    injectDependency(instance, dataSourceProvider.get());
  }

  public static void injectDependency(CountyBranchFragment instance,
      OrganizationListRequest dataSource) {
    instance.dataSource = dataSource;
  }

}
