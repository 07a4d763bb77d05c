/*
 * Dagger factory that builds GiveBloodReasonPresenter with its no-argument constructor; the
 * members injector fills its field later.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import dagger.internal.Factory;

public final class GiveBloodReasonPresenterFactory implements Factory<GiveBloodReasonPresenter> {
  @Override
  public GiveBloodReasonPresenter get() {
    return create();
  }

  public static GiveBloodReasonPresenter create() {
    return new GiveBloodReasonPresenter();
  }
}
