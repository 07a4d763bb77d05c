/*
 * Dagger members injector that sets GiveBloodIntroFragment's package-private presenter field;
 * injectMembers takes one instance from the provider on each call and passes it to the static
 * setter.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GiveBloodIntroFragmentInjector implements MembersInjector<GiveBloodIntroFragment> {
  private final Provider<GiveBloodIntroPresenter> presenterProvider;

  public GiveBloodIntroFragmentInjector(Provider<GiveBloodIntroPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GiveBloodIntroFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GiveBloodIntroFragment instance,
      GiveBloodIntroPresenter presenter) {
    instance.presenter = presenter;
  }
}
