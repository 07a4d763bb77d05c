package com.quaneto.app.feature.main.presenter;

import com.quaneto.messages.di.MessageListProvider;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.usecase.model.accountstore.AccountStore;

import e.b_2;

/**
 * Assigns the presenter's package-private fields directly, so it must stay in MainPresenter's
 * package.
 */
public final class MainPresenterInjector implements b_2<MainPresenter> {
  public static void injectRepository(MainPresenter instance, MessageListProvider repository) {
    instance.repository = repository;
  }

  public static void injectProfiles(MainPresenter instance, ProfileLoadTask profiles) {
    instance.profiles = profiles;
  }

  public static void injectStateMapper(MainPresenter instance, MainStateMapper stateMapper) {
    instance.stateMapper = stateMapper;
  }

  public static void injectPreferences(MainPresenter instance, AccountStore preferences) {
    instance.preferences = preferences;
  }

  public static void injectNavigator(MainPresenter instance, TabItemProvider navigator) {
    instance.navigator = navigator;
  }
}
