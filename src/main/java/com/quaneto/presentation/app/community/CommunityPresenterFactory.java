/*
 * Returns a new CommunityPresenter on every get. Its loaders stay unset until the members injector
 * fills them.
 */
package com.quaneto.presentation.app.community;

import dagger.internal.Factory;

public final class CommunityPresenterFactory implements Factory<CommunityPresenter> {
  @Override
  public CommunityPresenter get() {
    return create();
  }

  public static CommunityPresenter create() {
    return new CommunityPresenter();
  }
}
