package com.quaneto.calendar.event.presenter;

import e.c.b_2;

public final class ClipboardPresenter_Factory implements b_2<ClipboardPresenter> {
  @Override
  public ClipboardPresenter get() {
    // copyUseCase is not set here. It stays null until injectCopyUseCase runs.
    ClipboardPresenter instance = new ClipboardPresenter();
    return instance;
  }

  /** Proxies {@link ClipboardPresenter#ClipboardPresenter()}. */
  public static ClipboardPresenter newClipboardPresenter() {
    return new ClipboardPresenter();
  }
}
