package com.quaneto.presentation.app.community;

import e.c.b_2;

public final class CommunityPresenterFactory implements b_2<CommunityPresenter> {
  /**
   * Returns a new presenter on each call, with its loaders left null until injected.
   */
  public static CommunityPresenter create() {
    return new CommunityPresenter();
  }
}
