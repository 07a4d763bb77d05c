/*
 * Dagger factory that builds a MessageListProvider. The thread executor and post-execution thread
 * go to its constructor, then the navigation menu, offer groups factory and tab item provider are
 * set through MessageListMembersInjector's static setters. get and the static provideInstance do
 * the same work, and create only wraps the five providers. Each call pulls a value from every
 * provider, so any sharing of instances is left to the providers.
 */
package com.quaneto.messages.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.factory.TabItemProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageListFactory implements Factory<MessageListProvider> {
  /**
   * Supplies the ThreadExecutor; settingsProvider supplies the PostExecutionThread, and
   * configProvider the NavigationMenu that is injected as settings.
   */
  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> settingsProvider;

  private final Provider<NavigationMenu> configProvider;

  private final Provider<OfferGroupsFactory> repositoryProvider;

  private final Provider<TabItemProvider> cacheProvider;

  public MessageListFactory(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider, Provider<NavigationMenu> configProvider,
      Provider<OfferGroupsFactory> repositoryProvider, Provider<TabItemProvider> cacheProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MessageListProvider get() {
    return provideInstance(contextProvider, settingsProvider, configProvider, repositoryProvider, cacheProvider);
  }

  public static MessageListFactory create(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider, Provider<NavigationMenu> configProvider,
      Provider<OfferGroupsFactory> repositoryProvider, Provider<TabItemProvider> cacheProvider) {
    return new MessageListFactory(contextProvider, settingsProvider, configProvider, repositoryProvider, cacheProvider);
  }

  public static MessageListProvider provideInstance(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider, Provider<NavigationMenu> configProvider,
      Provider<OfferGroupsFactory> repositoryProvider, Provider<TabItemProvider> cacheProvider) {
    // Constructor arguments come first, then field injection, so all three injected fields are set
    // before the instance is returned and before buildUseCaseSingle can run.
    MessageListProvider instance = new MessageListProvider(contextProvider.get(), settingsProvider.get());
    MessageListMembersInjector.injectSettings(instance, configProvider.get());
    MessageListMembersInjector.injectRepository(instance, repositoryProvider.get());
    MessageListMembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }
}
