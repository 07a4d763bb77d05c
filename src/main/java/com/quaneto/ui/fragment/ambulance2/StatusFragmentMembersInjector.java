/*
 * Sets the presenter field of a StatusFragment from the given provider. injectMembers asks the
 * provider for an instance on every call, and injectPresenter overwrites any presenter already
 * set.
 */
package com.quaneto.ui.fragment.ambulance2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StatusFragmentMembersInjector implements MembersInjector<StatusFragment> {
  private final Provider<StatusPresenter> presenterProvider;

  public StatusFragmentMembersInjector(Provider<StatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StatusFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StatusFragment instance, StatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
