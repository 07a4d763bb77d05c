/*
 * Dagger factory that builds GiveBloodIntroPresenter with its no-argument constructor; the members
 * injector fills its fields later.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import dagger.internal.Factory;

public final class GiveBloodIntroPresenterFactory implements Factory<GiveBloodIntroPresenter> {
  @Override
  public GiveBloodIntroPresenter get() {
    return create();
  }

  public static GiveBloodIntroPresenter create() {
    return new GiveBloodIntroPresenter();
  }
}
