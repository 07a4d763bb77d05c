/*
 * Sets ProjectFlow's organizationRequest and connectivityProvider for Dagger. injectMembers takes
 * one value from each stored Provider and assigns it through the static setters, which write the
 * package-private fields directly. ProjectFlow.start uses both fields, so injection has to happen
 * before start.
 */
package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

public final class ProjectFlow_MembersInjector implements MembersInjector<ProjectFlow> {

  public static void injectOrganizationRequest(ProjectFlow instance, OrganizationRequest organizationRequest) {
    instance.organizationRequest = organizationRequest;
  }

  public static void injectConnectivityProvider(ProjectFlow instance, ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  private final javax.inject.Provider<OrganizationRequest> organizationRequestProvider;

  private final javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider;

  /**
   * The providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public ProjectFlow_MembersInjector(javax.inject.Provider<OrganizationRequest> organizationRequestProvider, javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider) {
    this.organizationRequestProvider = organizationRequestProvider;
    this.connectivityProviderProvider = connectivityProviderProvider;
  }

  @Override
  public void injectMembers(ProjectFlow instance) {
    // Values come from the providers at each call, and calling again overwrites both fields.
    injectOrganizationRequest(instance, organizationRequestProvider.get());
    injectConnectivityProvider(instance, connectivityProviderProvider.get());
  }
}
