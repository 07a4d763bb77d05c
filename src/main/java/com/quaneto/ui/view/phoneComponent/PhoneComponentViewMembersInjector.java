package com.quaneto.ui.view.phoneComponent;

import e.b_2;

public final class PhoneComponentViewMembersInjector implements b_2<PhoneComponentView> {
  /**
   * Sets the field directly. injectDependencies calls attach on it right after injection.
   */
  public static void injectPresenter(PhoneComponentView instance,
                                     PhoneComponentPresenter presenter) {
    instance.presenter = presenter;
  }
}
