package com.quaneto.ui.fragment.ambulance2;

import e.c.b_2;

public final class RequestPresenterFactory implements b_2<RequestPresenter> {
  /**
   * Returns a new presenter on every call; nothing is cached.
   */
  public static RequestPresenter proxyGet() {
    return new RequestPresenter();
  }
}
