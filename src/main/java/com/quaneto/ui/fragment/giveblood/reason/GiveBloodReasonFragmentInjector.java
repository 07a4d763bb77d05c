/*
 * Dagger members injector that sets GiveBloodReasonFragment's package-private presenter field;
 * injectMembers takes one instance from the provider on each call and passes it to the static
 * setter.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GiveBloodReasonFragmentInjector implements MembersInjector<GiveBloodReasonFragment> {
  private final Provider<GiveBloodReasonPresenter> presenterProvider;

  public GiveBloodReasonFragmentInjector(Provider<GiveBloodReasonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GiveBloodReasonFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GiveBloodReasonFragment instance,
      GiveBloodReasonPresenter presenter) {
    instance.presenter = presenter;
  }
}
