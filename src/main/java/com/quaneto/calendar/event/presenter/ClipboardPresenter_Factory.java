/*
 * Creates ClipboardPresenter instances with the no-argument constructor; copyUseCase stays unset
 * until the members injector fills it.
 */
package com.quaneto.calendar.event.presenter;

import dagger.internal.Factory;

public final class ClipboardPresenter_Factory implements Factory<ClipboardPresenter> {
  @Override
  public ClipboardPresenter get() {
    return new ClipboardPresenter();
  }

  /** Proxies {@link ClipboardPresenter#ClipboardPresenter()}. */
  public static ClipboardPresenter newInstance() {
    return new ClipboardPresenter();
  }
}
