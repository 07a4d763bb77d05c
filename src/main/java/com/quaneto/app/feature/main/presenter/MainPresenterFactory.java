/*
 * Dagger factory that builds a fully wired MainPresenter on every get(). It holds one provider per
 * dependency. In newMainPresenter it creates an empty presenter, pulls one value from each
 * provider, and hands the values to MainPresenterInjector's static setters in a fixed order:
 * repository, profiles, state mapper, preferences, navigator. No presenter is cached, so each call
 * yields a separate instance with its own state.
 */
package com.quaneto.app.feature.main.presenter;

import com.quaneto.messages.di.MessageListProvider;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<MessageListProvider> repository;

  private final Provider<ProfileLoadTask> profiles;

  private final Provider<MainStateMapper> stateMapper;

  private final Provider<AccountStore> preferences;

  private final Provider<TabItemProvider> navigator;

  /**
   * Stores the providers only; no dependency is fetched until get() runs.
   */
  public MainPresenterFactory(
      Provider<MessageListProvider> repository,
      Provider<ProfileLoadTask> profiles,
      Provider<MainStateMapper> stateMapper,
      Provider<AccountStore> preferences,
      Provider<TabItemProvider> navigator) {
    this.repository = repository;
    this.profiles = profiles;
    this.stateMapper = stateMapper;
    this.preferences = preferences;
    this.navigator = navigator;
  }

  @Override
  public MainPresenter get() {
    return newMainPresenter(
        repository, profiles, stateMapper, preferences, navigator);
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MainPresenterFactory create(
      Provider<MessageListProvider> repository,
      Provider<ProfileLoadTask> profiles,
      Provider<MainStateMapper> stateMapper,
      Provider<AccountStore> preferences,
      Provider<TabItemProvider> navigator) {
    return new MainPresenterFactory(repository, profiles, stateMapper, preferences, navigator);
  }

  /**
   * Each provider's get() is called once per presenter built, and a provider that throws stops
   * construction before any instance is returned.
   */
  public static MainPresenter newMainPresenter(
      Provider<MessageListProvider> repository,
      Provider<ProfileLoadTask> profiles,
      Provider<MainStateMapper> stateMapper,
      Provider<AccountStore> preferences,
      Provider<TabItemProvider> navigator) {
    MainPresenter instance = new MainPresenter();
    MainPresenterInjector.injectRepository(instance, repository.get());
    MainPresenterInjector.injectProfiles(instance, profiles.get());
    MainPresenterInjector.injectStateMapper(instance, stateMapper.get());
    MainPresenterInjector.injectPreferences(instance, preferences.get());
    MainPresenterInjector.injectNavigator(instance, navigator.get());
    return instance;
  }
}
