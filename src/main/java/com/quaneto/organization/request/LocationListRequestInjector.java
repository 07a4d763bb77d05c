/*
 * Sets the organization service on a LocationListRequest. The static injectService sets it
 * directly; injectMembers takes it from the provider, reading the provider on each call.
 */
package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;

public final class LocationListRequestInjector implements MembersInjector<LocationListRequest> {
  public static void injectService(LocationListRequest instance, OrganizationService service) {
    instance.service = service;
  }

  private final javax.inject.Provider<OrganizationService> serviceProvider;

  public LocationListRequestInjector(javax.inject.Provider<OrganizationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(LocationListRequest instance) {
    injectService(instance, serviceProvider.get());
  }
}
