package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugUrlInterceptor;
import e.b_2;

public final class DebugSettingsHolderInjector implements b_2<DebugSettingsHolder> {
  /**
   * Sets the package-private field directly, so this must stay in the holder's package.
   */
  public static void injectStore(DebugSettingsHolder instance, DebugUrlInterceptor store) {
    instance.store = store;
  }
}
