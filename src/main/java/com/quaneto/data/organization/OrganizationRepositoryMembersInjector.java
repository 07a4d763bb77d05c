package com.quaneto.data.organization;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class OrganizationRepositoryMembersInjector implements b_2<OrganizationRepository> {

  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must share OrganizationRepository's
   * package.
   */
  public static void injectRestApi(OrganizationRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
