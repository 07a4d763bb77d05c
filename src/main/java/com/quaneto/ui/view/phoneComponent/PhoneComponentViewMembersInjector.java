/*
 * Sets the package-private presenter field of a PhoneComponentView from a provider, asking it at
 * each injectMembers call. injectPresenter sets a ready presenter directly.
 */
package com.quaneto.ui.view.phoneComponent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneComponentViewMembersInjector implements MembersInjector<PhoneComponentView> {
  private final Provider<PhoneComponentPresenter> presenterProvider;

  public PhoneComponentViewMembersInjector(Provider<PhoneComponentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PhoneComponentView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneComponentView instance,
                                     PhoneComponentPresenter presenter) {
    instance.presenter = presenter;
  }
}
