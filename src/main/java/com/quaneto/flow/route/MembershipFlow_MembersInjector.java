/*
 * Implements Dagger's MembersInjector for MembershipFlow. The constructor keeps one Provider per
 * dependency. injectMembers draws a value from each and passes it to the matching static setter.
 * Each setter can also be called on its own to set a single field without touching the others.
 */
package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

/**
 * Static setters assign MembershipFlow fields directly, so connectivityProvider,
 * membershipRepository and organizationRequest must stay non-private. All three are filled through
 * injectComponent.
 */
public final class MembershipFlow_MembersInjector implements MembersInjector<MembershipFlow> {

  public static void injectConnectivityProvider(
      MembershipFlow instance, ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  public static void injectMembershipRepository(
      MembershipFlow instance, PhoneNumberApi membershipRepository) {
    instance.membershipRepository = membershipRepository;
  }

  public static void injectOrganizationRequest(MembershipFlow instance, OrganizationRequest organizationRequest) {
    instance.organizationRequest = organizationRequest;
  }

  /**
   * Providers are kept instead of values, so values are resolved at injection time rather than at
   * construction.
   */
  private final javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider;

  private final javax.inject.Provider<PhoneNumberApi> membershipRepositoryProvider;

  private final javax.inject.Provider<OrganizationRequest> organizationRequestProvider;

  /**
   * Providers are taken in the order connectivity, repository, request, which matches the field
   * order in MembershipFlow.
   */
  public MembershipFlow_MembersInjector(javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider, javax.inject.Provider<PhoneNumberApi> membershipRepositoryProvider, javax.inject.Provider<OrganizationRequest> organizationRequestProvider) {
    this.connectivityProviderProvider = connectivityProviderProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.organizationRequestProvider = organizationRequestProvider;
  }

  @Override
  public void injectMembers(MembershipFlow instance) {
    // Each setter writes a separate field, so the order of these three calls does not change the
    // result. A second injectMembers call overwrites all three with fresh provider values.
    injectConnectivityProvider(instance, connectivityProviderProvider.get());
    injectMembershipRepository(instance, membershipRepositoryProvider.get());
    injectOrganizationRequest(instance, organizationRequestProvider.get());
  }
}
