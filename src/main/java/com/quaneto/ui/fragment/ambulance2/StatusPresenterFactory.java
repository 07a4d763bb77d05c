/*
 * Creates a new StatusPresenter on every get(); its task fields stay empty until the members
 * injector sets them.
 */
package com.quaneto.ui.fragment.ambulance2;

import dagger.internal.Factory;

public final class StatusPresenterFactory implements Factory<StatusPresenter> {
  @Override
  public StatusPresenter get() {
    return proxyGet();
  }

  public static StatusPresenter proxyGet() {
    return new StatusPresenter();
  }
}
