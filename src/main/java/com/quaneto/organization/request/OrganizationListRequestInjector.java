/*
 * Sets the organization service on an OrganizationListRequest. The static injectService sets it
 * directly; injectMembers takes it from the provider, reading the provider on each call.
 */
package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;

public final class OrganizationListRequestInjector implements MembersInjector<OrganizationListRequest> {
  public static void injectService(OrganizationListRequest instance, OrganizationService service) {
    instance.service = service;
  }

  private final javax.inject.Provider<OrganizationService> serviceProvider;

  public OrganizationListRequestInjector(javax.inject.Provider<OrganizationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(OrganizationListRequest instance) {
    injectService(instance, serviceProvider.get());
  }
}
