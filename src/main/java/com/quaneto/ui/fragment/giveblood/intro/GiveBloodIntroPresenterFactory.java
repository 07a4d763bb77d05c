package com.quaneto.ui.fragment.giveblood.intro;

import e.c.b_2;

public final class GiveBloodIntroPresenterFactory implements b_2<GiveBloodIntroPresenter> {
  /**
   * Returns a bare presenter. Its request fields stay null until the injector sets them.
   */
  public static GiveBloodIntroPresenter create() {
    return new GiveBloodIntroPresenter();
  }
}
