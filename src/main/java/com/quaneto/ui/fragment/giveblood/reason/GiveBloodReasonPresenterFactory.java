package com.quaneto.ui.fragment.giveblood.reason;

import e.c.b_2;

public final class GiveBloodReasonPresenterFactory implements b_2<GiveBloodReasonPresenter> {
  /**
   * Returns a bare presenter. The repository stays null until the injector sets it.
   */
  public static GiveBloodReasonPresenter create() {
    return new GiveBloodReasonPresenter();
  }
}
