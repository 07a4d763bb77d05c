/*
 * Fills MessageListProvider's three injected fields: settings, repository and cache. The static
 * setters assign one field each and are shared with MessageListFactory. injectMembers takes a
 * fresh value from each provider and applies all three.
 */
package com.quaneto.messages.di;

import com.quaneto.navigation.NavigationMenu;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.factory.TabItemProvider;

import dagger.MembersInjector;

public final class MessageListMembersInjector implements MembersInjector<MessageListProvider> {
  public static void injectSettings(MessageListProvider instance, NavigationMenu settings) {
    instance.settings = settings;
  }

  public static void injectRepository(MessageListProvider instance, OfferGroupsFactory repository) {
    instance.repository = repository;
  }

  public static void injectCache(MessageListProvider instance, TabItemProvider cache) {
    instance.cache = cache;
  }

  private final javax.inject.Provider<NavigationMenu> settingsProvider;

  private final javax.inject.Provider<OfferGroupsFactory> repositoryProvider;

  private final javax.inject.Provider<TabItemProvider> cacheProvider;

  public MessageListMembersInjector(javax.inject.Provider<NavigationMenu> settingsProvider, javax.inject.Provider<OfferGroupsFactory> repositoryProvider, javax.inject.Provider<TabItemProvider> cacheProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(MessageListProvider instance) {
    // Each assignment sets an independent field, but all three must run before buildUseCaseSingle
    // reads them.
    injectSettings(instance, settingsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectCache(instance, cacheProvider.get());
  }
}
