package com.quaneto.ui.fragment.ambulance2;

import e.c.b_2;

public final class StatusPresenterFactory implements b_2<StatusPresenter> {
  /**
   * Returns a new presenter on every call; nothing is cached.
   */
  public static StatusPresenter proxyGet() {
    return new StatusPresenter();
  }
}
