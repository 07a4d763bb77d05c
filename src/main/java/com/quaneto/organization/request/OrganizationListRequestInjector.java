package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import e.b_2;

public final class OrganizationListRequestInjector implements b_2<OrganizationListRequest> {
  /**
   * Writes the package-private service field, so it shares the package.
   */
  public static void injectService(OrganizationListRequest instance, OrganizationService service) {
    instance.service = service;
  }
}
