/*
 * Assigns the organization service to an AboutRequest's package-private field. The static
 * injectService sets it directly; injectMembers takes it from the provider, reading the provider
 * on each call.
 */
package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;

public final class AboutRequestInjector implements MembersInjector<AboutRequest> {
  public static void injectService(AboutRequest instance, OrganizationService service) {
    instance.service = service;
  }

  private final javax.inject.Provider<OrganizationService> serviceProvider;

  public AboutRequestInjector(javax.inject.Provider<OrganizationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(AboutRequest instance) {
    injectService(instance, serviceProvider.get());
  }
}
