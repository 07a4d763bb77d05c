package com.quaneto.ui.fragment;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;

import dagger.MembersInjector;

/**
 * Sets OrganizationFragment's four injected fields. injectRouter assigns the event logger to
 * organizationRouter; injectOrganizationLoader sets the request the broadcast receivers use to
 * reload.
 */
public final class OrganizationFragmentInjector implements MembersInjector<OrganizationFragment> {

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
