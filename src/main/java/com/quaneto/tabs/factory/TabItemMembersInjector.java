/*
 * Injects a TabItemFactory into the package-visible field of a TabItemProvider. The static
 * injectTabFactory does the assignment and is also called by TabItemProviderFactory, while
 * injectMembers takes a value from the provider on every call and passes it there.
 */
package com.quaneto.tabs.factory;

import com.quaneto.tabs.model.TabItemFactory;

import dagger.MembersInjector;

public final class TabItemMembersInjector implements MembersInjector<TabItemProvider> {
  public static void injectTabFactory(TabItemProvider instance, TabItemFactory tabFactory) {
    instance.tabFactory = tabFactory;
  }

  private final javax.inject.Provider<TabItemFactory> tabFactoryProvider;

  public TabItemMembersInjector(javax.inject.Provider<TabItemFactory> tabFactoryProvider) {
    this.tabFactoryProvider = tabFactoryProvider;
  }

  @Override
  public void injectMembers(TabItemProvider instance) {
    injectTabFactory(instance, tabFactoryProvider.get());
  }
}
