/*
 * Dagger members injector for AmbulanceContainerFragment. injectMembers asks each of its three
 * providers for one instance and writes it into the matching fragment field: the membership source
 * first, then the ambulance source, then connectivity. The static helpers each set one field and
 * can be called without an injector instance.
 */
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
 * package.
 */
public final class AmbulanceFragmentInjector implements MembersInjector<AmbulanceContainerFragment> {
  /**
   * Each injectMembers call asks these providers again, so whether fragments share instances
   * depends on how the providers are scoped.
   */
  private final Provider<RepositoryUseCase<Membership>> membershipSourceProvider;
  private final Provider<AmbulanceListRequest<AmbulanceRequest>> ambulanceSourceProvider;
  private final Provider<ConnectivityProvider> connectionSubjectProvider;

  public AmbulanceFragmentInjector(Provider<RepositoryUseCase<Membership>> membershipSourceProvider, Provider<AmbulanceListRequest<AmbulanceRequest>> ambulanceSourceProvider, Provider<ConnectivityProvider> connectionSubjectProvider) {
    this.membershipSourceProvider = membershipSourceProvider;
    this.ambulanceSourceProvider = ambulanceSourceProvider;
    this.connectionSubjectProvider = connectionSubjectProvider;
  }

  @Override
  public void injectMembers(AmbulanceContainerFragment instance) {
    // Each provider's get is called at injection time, not when the injector is built.
    injectMembershipSource(instance, membershipSourceProvider.get());
    injectAmbulanceSource(instance, ambulanceSourceProvider.get());
    injectConnectionSubject(instance, connectionSubjectProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectMembershipSource(AmbulanceContainerFragment instance, RepositoryUseCase<Membership> membershipSource) {
    instance.membershipSource = membershipSource;
  }

  public static void injectAmbulanceSource(AmbulanceContainerFragment instance, AmbulanceListRequest<AmbulanceRequest> ambulanceSource) {
    instance.ambulanceSource = ambulanceSource;
  }

  public static void injectConnectionSubject(AmbulanceContainerFragment instance, ConnectivityProvider connectionSubject) {
    instance.connectionSubject = connectionSubject;
  }
}
