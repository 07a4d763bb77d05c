package com.quaneto.ui.fragment.ambulance2;

import e.b_2;

public final class StatusFragmentMembersInjector implements b_2<StatusFragment> {
  /**
   * Writes the field directly, so presenter must stay non-private in StatusFragment.
   */
  public static void injectPresenter(StatusFragment instance, StatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
