/*
 * Sets the organization service on a CategoryListRequest. The static injectService sets it
 * directly; injectMembers takes it from the provider, reading the provider on each call.
 */
package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;

public final class CategoryListRequestInjector implements MembersInjector<CategoryListRequest> {
  public static void injectService(CategoryListRequest instance, OrganizationService service) {
    instance.service = service;
  }

  private final javax.inject.Provider<OrganizationService> serviceProvider;

  public CategoryListRequestInjector(javax.inject.Provider<OrganizationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CategoryListRequest instance) {
    injectService(instance, serviceProvider.get());
  }
}
