/*
 * Sets the presenter's package-private mapper and interactor fields through static helpers, one
 * per field. Each helper only assigns the given object, so calling it again replaces the earlier
 * dependency.
 */
package com.quaneto.app.feature.members.ui.presenter;

import com.quaneto.organization.request.LocationListRequest;

import dagger.MembersInjector;

public final class OrgUsersPresenterMembersInjector
    implements MembersInjector<OrgUsersPresenter> {
  public OrgUsersPresenterMembersInjector() {}

  public static void injectMapper(final OrgUsersPresenter instance, final MemberProfileMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectInteractor(
      final OrgUsersPresenter instance, final LocationListRequest interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(OrgUsersPresenter instance) {
    throw new UnsupportedOperationException();
  }
}
