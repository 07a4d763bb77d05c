/*
 * Dagger factory for TabItemProvider. Each get() goes through provideInstance, which constructs a
 * new provider and immediately injects a TabItemFactory through TabItemMembersInjector, so every
 * returned instance can map any NavigationItem.
 */
package com.quaneto.tabs.factory;

import com.quaneto.tabs.model.TabItemFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabItemProviderFactory implements Factory<TabItemProvider> {
  private final Provider<TabItemFactory> provider;

  public TabItemProviderFactory(Provider<TabItemFactory> provider) {
    this.provider = provider;
  }

  @Override
  public TabItemProvider get() {
    return provideInstance(provider);
  }

  /**
   * Callable without a factory instance; it asks the Provider for a TabItemFactory each time, so
   * two results share a factory only if the Provider returns the same one.
   */
  public static TabItemProvider provideInstance(Provider<TabItemFactory> provider) {
    TabItemProvider instance = new TabItemProvider();
    TabItemMembersInjector.injectTabFactory(instance, provider.get());
    return instance;
  }

  public static TabItemProviderFactory create(Provider<TabItemFactory> provider) {
    return new TabItemProviderFactory(provider);
  }
}
