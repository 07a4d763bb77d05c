/*
 * Sets the organization service on an OrganizationRequest. The static injectService sets it
 * directly; injectMembers takes it from the provider, reading the provider on each call.
 */
package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;

public final class OrganizationRequestInjector implements MembersInjector<OrganizationRequest> {
  public static void injectService(OrganizationRequest instance, OrganizationService service) {
    instance.service = service;
  }

  private final javax.inject.Provider<OrganizationService> serviceProvider;

  public OrganizationRequestInjector(javax.inject.Provider<OrganizationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(OrganizationRequest instance) {
    injectService(instance, serviceProvider.get());
  }
}
