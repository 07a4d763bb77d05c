package com.quaneto.data.organization;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * New repository per get(); the constructor takes nothing, so restApi arrives only through the
 * members injector.
 */
public final class OrganizationRepositoryFactory implements b_2<OrganizationRepository> {

  private final a_2<ApiServiceProvider> restApiProvider;

  public OrganizationRepositoryFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static OrganizationRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new OrganizationRepositoryFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link OrganizationRepository}.
   */
  public static OrganizationRepository newInstance(a_2<ApiServiceProvider> restApiProvider) {
    OrganizationRepository result = new OrganizationRepository();
    // Must run before the repository is handed out, or every call would dereference a null
    // restApi.
    OrganizationRepositoryMembersInjector.injectRestApi(result, restApiProvider.get());
    return result;
  }

  @Override
  public OrganizationRepository get() {
    return newInstance(restApiProvider);
  }
}
