package com.quaneto.calendar.event.presenter;

import com.quaneto.k.z.name.request.NameRequest;

import e.b_2;

public final class ClipboardPresenter_MembersInjector
    implements b_2<ClipboardPresenter> {
  /** Proxies {@link ClipboardPresenter#copyUseCase}. */
  public static void injectCopyUseCase(ClipboardPresenter instance, NameRequest copyUseCase) {
    // Sets the package-private field directly. copyToClipboard needs it.
    instance.copyUseCase = copyUseCase;
  }
}
