package com.quaneto.ui.fragment.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the fragment's package-private fields directly, so they must stay non-private and in this
 * package. injectAmbulanceSource sets connectionSource, not ambulanceSource.
 */
public final class AmbulanceFragmentInjector implements MembersInjector<AmbulanceContainerFragment> {
  private final Provider<RepositoryUseCase<Membership>> ambulanceSourceProvider;
  private final Provider<AmbulanceListRequest<AmbulanceRequest>> ambulanceListSourceProvider;
  private final Provider<ConnectivityProvider> connectionSubjectProvider;

  public AmbulanceFragmentInjector(Provider<RepositoryUseCase<Membership>> ambulanceSourceProvider, Provider<AmbulanceListRequest<AmbulanceRequest>> ambulanceListSourceProvider, Provider<ConnectivityProvider> connectionSubjectProvider) {
    this.ambulanceSourceProvider = ambulanceSourceProvider;
    this.ambulanceListSourceProvider = ambulanceListSourceProvider;
    this.connectionSubjectProvider = connectionSubjectProvider;
  }

  @Override
  public void injectMembers(AmbulanceContainerFragment instance) {
    injectAmbulanceSource(instance, ambulanceSourceProvider.get());
    injectAmbulanceListSource(instance, ambulanceListSourceProvider.get());
    injectConnectionSubject(instance, connectionSubjectProvider.get());
  }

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
