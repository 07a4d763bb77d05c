package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import e.b_2;

public final class AboutRequestInjector implements b_2<AboutRequest> {
  /**
   * Writes the package-private service field, so it shares the package.
   */
  public static void injectService(AboutRequest instance, OrganizationService service) {
    instance.service = service;
  }
}
