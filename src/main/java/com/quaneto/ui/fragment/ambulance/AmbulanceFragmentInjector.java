package com.quaneto.ui.fragment.ambulance;

import com.quaneto.api.network.ambulance.model.AmbulanceRequest;
import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import e.b_2;

/**
 * Writes the fragment's package-private fields directly, so they must stay non-private and in this
 * package. injectAmbulanceSource sets connectionSource, not ambulanceSource.
 */
public final class AmbulanceFragmentInjector implements b_2<AmbulanceContainerFragment> {

  public static void injectAmbulanceSource(AmbulanceContainerFragment instance, RepositoryUseCase<Membership> connectionSource) {
    instance.connectionSource = connectionSource;
  }

  public static void injectAmbulanceListSource(AmbulanceContainerFragment instance, AmbulanceListRequest<AmbulanceRequest> ambulanceSource) {
    instance.ambulanceSource = ambulanceSource;
  }

  public static void injectConnectionSubject(AmbulanceContainerFragment instance, ConnectivityProvider connectionSubject) {
    instance.connectionSubject = connectionSubject;
  }
}
