package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

/**
 * Static setters assign MembershipFlow fields directly, so organizationRepository,
 * membershipRepository and presenter must stay non-private. All three are filled through
 * injectComponent.
 */
public final class MembershipFlow_MembersInjector implements MembersInjector<MembershipFlow> {

  public static void injectOrganizationRepository(
      MembershipFlow instance, ConnectivityProvider organizationRepository) {
    instance.organizationRepository = organizationRepository;
  }

  public static void injectMembershipRepository(
      MembershipFlow instance, PhoneNumberApi membershipRepository) {
    instance.membershipRepository = membershipRepository;
  }

  public static void injectPresenter(MembershipFlow instance, OrganizationRequest presenter) {
    instance.presenter = presenter;
  }

  private final javax.inject.Provider<ConnectivityProvider> organizationRepositoryProvider;

  private final javax.inject.Provider<PhoneNumberApi> membershipRepositoryProvider;

  private final javax.inject.Provider<OrganizationRequest> presenterProvider;

  public MembershipFlow_MembersInjector(javax.inject.Provider<ConnectivityProvider> organizationRepositoryProvider, javax.inject.Provider<PhoneNumberApi> membershipRepositoryProvider, javax.inject.Provider<OrganizationRequest> presenterProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MembershipFlow instance) {
    injectOrganizationRepository(instance, organizationRepositoryProvider.get());
    injectMembershipRepository(instance, membershipRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
