package com.quaneto.ui.view.phoneComponent;

import e.c.b_2;

public final class PhoneComponentPresenterFactory implements b_2<PhoneComponentPresenter> {
  /**
   * Returns a new presenter on every call. Its fields are filled afterwards by the members
   * injector.
   */
  public static PhoneComponentPresenter create() {
    return new PhoneComponentPresenter();
  }
}
