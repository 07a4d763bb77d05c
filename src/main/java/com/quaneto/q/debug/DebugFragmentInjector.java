package com.quaneto.q.debug;

import e.b_2;

public final class DebugFragmentInjector implements b_2<DebugFragment> {
  /**
   * Assigns the package-private field directly, so this must stay in the fragment's package.
   */
  public static void injectSettingsProvider(DebugFragment instance,
      DebugSettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}
