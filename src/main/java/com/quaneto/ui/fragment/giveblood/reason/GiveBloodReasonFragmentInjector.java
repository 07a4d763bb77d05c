package com.quaneto.ui.fragment.giveblood.reason;

import e.b_2;

/**
 * Sets the presenter field directly, so that field must stay non-private and in this package.
 */
public final class GiveBloodReasonFragmentInjector implements b_2<GiveBloodReasonFragment> {
  public static void injectPresenter(GiveBloodReasonFragment instance,
      GiveBloodReasonPresenter presenter) {
    instance.presenter = presenter;
  }
}
