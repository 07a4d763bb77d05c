package com.quaneto.ui.activity;

import com.quaneto.api.request.ClubOrganizationsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ClubsActivity; each inject method sets the field of its parameter type.
 */
public final class ClubsActivityInjector implements MembersInjector<ClubsActivity> {
  private final Provider<ClubOrganizationsRequest> clubsRequestProvider;

  public ClubsActivityInjector(Provider<ClubOrganizationsRequest> clubsRequestProvider) {
    this.clubsRequestProvider = clubsRequestProvider;
  }

  @Override
  public void injectMembers(ClubsActivity instance) {
    injectClubsRequest(instance, clubsRequestProvider.get());
  }

  public static void injectClubsRequest(ClubsActivity instance, ClubOrganizationsRequest clubsRequest) {
    instance.clubsRequest = clubsRequest;
  }
}
