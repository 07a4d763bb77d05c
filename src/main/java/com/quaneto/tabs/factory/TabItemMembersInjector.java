package com.quaneto.tabs.factory;

import com.quaneto.tabs.model.TabItemFactory;

import e.b_2;

public final class TabItemMembersInjector implements b_2<TabItemProvider> {
  /**
   * Writes the package-private field directly, which is why both classes share a package.
   */
  public static void injectTabFactory(TabItemProvider instance, TabItemFactory tabFactory) {
    instance.tabFactory = tabFactory;
  }
}
