package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import e.b_2;

public final class LocationListRequestInjector implements b_2<LocationListRequest> {
  /**
   * Writes the package-private service field, so it shares the package.
   */
  public static void injectService(LocationListRequest instance, OrganizationService service) {
    instance.service = service;
  }
}
