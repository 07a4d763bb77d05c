/*
 * Fills OrganizationFragment's four package-visible fields from their providers, calling get() on
 * each once per injectMembers call. The provider stored as routerProvider goes through
 * injectRouter and ends up in the organizationRouter field. The target field is therefore set by
 * the setter, not by matching names.
 */
package com.quaneto.ui.fragment;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationFragmentInjector implements MembersInjector<OrganizationFragment> {
  private final Provider<CurrentRecruiterUseCase> featureStoreProvider;
  private final Provider<ConnectivityProvider> connectivityStateProvider;
  private final Provider<OrganizationRequest> organizationLoaderProvider;
  private final Provider<CleverTapEventLogger> routerProvider;

  /**
   * All four providers have distinct types, so arguments cannot be swapped silently; none is
   * checked for null.
   */
  public OrganizationFragmentInjector(Provider<CurrentRecruiterUseCase> featureStoreProvider, Provider<ConnectivityProvider> connectivityStateProvider, Provider<OrganizationRequest> organizationLoaderProvider, Provider<CleverTapEventLogger> routerProvider) {
    this.featureStoreProvider = featureStoreProvider;
    this.connectivityStateProvider = connectivityStateProvider;
    this.organizationLoaderProvider = organizationLoaderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(OrganizationFragment instance) {
    injectFeatureStore(instance, featureStoreProvider.get());
    injectConnectivityState(instance, connectivityStateProvider.get());
    injectOrganizationLoader(instance, organizationLoaderProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * The static setters assign directly, which lets a caller set one field without the others or
   * any provider.
   */
  public static void injectFeatureStore(OrganizationFragment instance, CurrentRecruiterUseCase featureStore) {
    instance.featureStore = featureStore;
  }

  public static void injectConnectivityState(OrganizationFragment instance,
      ConnectivityProvider connectivityState) {
    instance.connectivityState = connectivityState;
  }

  public static void injectOrganizationLoader(OrganizationFragment instance,
      OrganizationRequest organizationLoader) {
    instance.organizationLoader = organizationLoader;
  }

  public static void injectRouter(OrganizationFragment instance,
      CleverTapEventLogger router) {
    instance.organizationRouter = router;
  }
}
