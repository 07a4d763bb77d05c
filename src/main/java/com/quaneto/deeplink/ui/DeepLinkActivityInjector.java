package com.quaneto.deeplink.ui;

import com.quaneto.deeplink.data.DeepLinkHandler;

public final class DeepLinkActivityInjector implements e.b_2<DeepLinkActivity> {
  /**
   * Assigns the field directly. onCreate dereferences it, so injection must happen first.
   */
  public static void injectHandler(DeepLinkActivity instance, DeepLinkHandler handler) {
    instance.handler = handler;
  }
}
