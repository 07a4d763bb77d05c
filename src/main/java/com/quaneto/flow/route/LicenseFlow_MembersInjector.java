package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

/**
 * These static setters assign LicenseFlow fields directly, so those fields must stay non-private.
 */
public final class LicenseFlow_MembersInjector  implements b_2<LicenseFlow> {

  public static void injectPresenter(LicenseFlow instance, OrganizationRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(LicenseFlow instance, ConnectivityProvider repository) {
    instance.repository = repository;
  }
}
