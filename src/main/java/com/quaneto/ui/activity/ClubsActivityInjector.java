package com.quaneto.ui.activity;

import com.quaneto.api.request.ClubOrganizationsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ClubsActivity; each inject method sets the field of its parameter type.
 */
public final class ClubsActivityInjector implements MembersInjector<ClubsActivity> {
  private final Provider<ClubOrganizationsRequest> clubsPresenterProvider;

  public ClubsActivityInjector(Provider<ClubOrganizationsRequest> clubsPresenterProvider) {
    this.clubsPresenterProvider = clubsPresenterProvider;
  }

  @Override
  public void injectMembers(ClubsActivity instance) {
    injectDependency(instance, clubsPresenterProvider.get());
  }

  public static void injectDependency(ClubsActivity instance, ClubOrganizationsRequest clubsPresenter) {
    instance.clubsPresenter = clubsPresenter;
  }
}
