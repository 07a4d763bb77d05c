/*
 * Creates OrgUsersPresenter objects for Dagger; both get and create return a new presenter whose
 * mapper and interactor stay unset until they are injected.
 */
package com.quaneto.app.feature.members.ui.presenter;

import dagger.internal.Factory;

public final class OrgUsersPresenterFactory implements Factory<OrgUsersPresenter> {

  public OrgUsersPresenterFactory() {}

  @Override
  public OrgUsersPresenter get() {
    return new OrgUsersPresenter();
  }

  public static OrgUsersPresenter create() {
    return new OrgUsersPresenter();
  }
}
