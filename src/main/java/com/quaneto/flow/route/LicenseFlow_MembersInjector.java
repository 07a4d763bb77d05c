/*
 * Fills LicenseFlow's presenter and repository for Dagger. injectMembers takes one value from each
 * stored Provider and assigns it through the static setters, which write the package-private
 * fields directly.
 */
package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

public final class LicenseFlow_MembersInjector  implements MembersInjector<LicenseFlow> {

  public static void injectPresenter(LicenseFlow instance, OrganizationRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(LicenseFlow instance, ConnectivityProvider repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<OrganizationRequest> presenterProvider;

  private final javax.inject.Provider<ConnectivityProvider> repositoryProvider;

  public LicenseFlow_MembersInjector(javax.inject.Provider<OrganizationRequest> presenterProvider, javax.inject.Provider<ConnectivityProvider> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(LicenseFlow instance) {
    // Values are taken from the providers on each call; whether they are new instances depends on
    // how each provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
