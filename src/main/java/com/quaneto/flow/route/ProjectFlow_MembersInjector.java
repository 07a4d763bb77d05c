package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

/**
 * These static setters assign ProjectFlow fields directly, so those fields must stay non-private.
 */
public final class ProjectFlow_MembersInjector implements b_2<ProjectFlow> {

  public static void injectPresenter(ProjectFlow instance, OrganizationRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(ProjectFlow instance, ConnectivityProvider repository) {
    instance.repository = repository;
  }
}
