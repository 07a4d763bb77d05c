package com.quaneto.app.feature.main.presenter;

import com.quaneto.messages.di.MessageListProvider;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.usecase.model.accountstore.AccountStore;

import e.c.b_2;
import h.a.a_2;

/**
 * Builds MainPresenter instances from five injected holders. It calls get() on each holder
 * whenever a presenter is built.
 */
public final class MainPresenterFactory implements b_2<MainPresenter> {
  private final a_2<MessageListProvider> repository;

  private final a_2<ProfileLoadTask> profiles;

  private final a_2<MainStateMapper> stateMapper;

  private final a_2<AccountStore> preferences;

  private final a_2<TabItemProvider> navigator;

  public MainPresenterFactory(
      a_2<MessageListProvider> repository,
      a_2<ProfileLoadTask> profiles,
      a_2<MainStateMapper> stateMapper,
      a_2<AccountStore> preferences,
      a_2<TabItemProvider> navigator) {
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
   * Same as the constructor. Callers can use either.
   */
  public static MainPresenterFactory create(
      a_2<MessageListProvider> repository,
      a_2<ProfileLoadTask> profiles,
      a_2<MainStateMapper> stateMapper,
      a_2<AccountStore> preferences,
      a_2<TabItemProvider> navigator) {
    return new MainPresenterFactory(repository, profiles, stateMapper, preferences, navigator);
  }

  /**
   * Creates the presenter first and fills each dependency through MainPresenterInjector. The
   * presenter is usable only after all five assignments. Each call makes a new presenter.
   */
  public static MainPresenter newMainPresenter(
      a_2<MessageListProvider> repository,
      a_2<ProfileLoadTask> profiles,
      a_2<MainStateMapper> stateMapper,
      a_2<AccountStore> preferences,
      a_2<TabItemProvider> navigator) {
    MainPresenter instance = new MainPresenter();
    MainPresenterInjector.injectRepository(instance, repository.get());
    MainPresenterInjector.injectProfiles(instance, profiles.get());
    MainPresenterInjector.injectStateMapper(instance, stateMapper.get());
    MainPresenterInjector.injectPreferences(instance, preferences.get());
    MainPresenterInjector.injectNavigator(instance, navigator.get());
    return instance;
  }
}
