package com.quaneto.flow.route;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

/**
 * Static setters assign MembershipFlow fields directly, so organizationRepository,
 * membershipRepository and presenter must stay non-private. All three are filled through
 * injectComponent.
 */
public final class MembershipFlow_MembersInjector implements b_2<MembershipFlow> {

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
}
