package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

/**
 * These static setters assign ProjectFlow fields directly, so those fields must stay non-private.
 */
public final class ProjectFlow_MembersInjector implements MembersInjector<ProjectFlow> {

  public static void injectPresenter(ProjectFlow instance, OrganizationRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(ProjectFlow instance, ConnectivityProvider repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<OrganizationRequest> presenterProvider;

  private final javax.inject.Provider<ConnectivityProvider> repositoryProvider;

  public ProjectFlow_MembersInjector(javax.inject.Provider<OrganizationRequest> presenterProvider, javax.inject.Provider<ConnectivityProvider> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ProjectFlow instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
