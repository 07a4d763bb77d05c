package com.quaneto.messages.di;

import com.quaneto.navigation.NavigationMenu;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.factory.TabItemProvider;

import e.b_2;

/**
 * Static setters for MessageListProvider's package-visible injected fields. They assign without
 * any check, so a null argument leaves the field null.
 */
public final class MessageListMembersInjector implements b_2<MessageListProvider> {
  public static void injectSettings(MessageListProvider instance, NavigationMenu settings) {
    instance.settings = settings;
  }

  public static void injectRepository(MessageListProvider instance, OfferGroupsFactory repository) {
    instance.repository = repository;
  }

  public static void injectCache(MessageListProvider instance, TabItemProvider cache) {
    instance.cache = cache;
  }
}
