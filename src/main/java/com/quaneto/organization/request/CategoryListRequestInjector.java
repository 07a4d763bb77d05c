package com.quaneto.organization.request;

import com.quaneto.organization.OrganizationService;

import e.b_2;

public final class CategoryListRequestInjector implements b_2<CategoryListRequest> {
  /**
   * Writes the package-private service field, so it shares the package.
   */
  public static void injectService(CategoryListRequest instance, OrganizationService service) {
    instance.service = service;
  }
}
