package com.quaneto.ui.fragment.giveblood.intro;

import e.b_2;

/**
 * Sets the presenter field directly, so that field must stay non-private and in this package.
 */
public final class GiveBloodIntroFragmentInjector implements b_2<GiveBloodIntroFragment> {
  public static void injectPresenter(GiveBloodIntroFragment instance,
      GiveBloodIntroPresenter presenter) {
    instance.presenter = presenter;
  }
}
