package com.quaneto.ui.fragment;

import com.quaneto.api.request.OrganizationSearchRequest;

import e.b_2;

public final class FindAPartnerFragmentInjector implements b_2<FindAPartnerFragment> {
  public static void injectPartnerService(FindAPartnerFragment instance, OrganizationSearchRequest partnerService) {
    instance.partnerService = (partnerService);
  }
}
