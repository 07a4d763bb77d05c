package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import e.b_2;

public final class OrganizationRequestInjector implements b_2<OrganizationRequest> {
  /**
   * Writes the package-private service field, so it shares the package.
   */
  public static void injectService(OrganizationRequest instance, OrganizationService service) {
    instance.service = service;
  }
}
