/*
 * Assigns MainPresenter's package-private dependency fields. Each static inject method sets one
 * field, and MainPresenterFactory uses these methods while building a new presenter. The instance
 * form holds one provider per field and, through injectMembers, fills all five fields of an
 * existing presenter. Both paths write the same fields in the same order, so a later injection
 * overwrites the earlier values.
 */
package com.quaneto.app.feature.main.presenter;

import javax.inject.Provider;

import com.quaneto.messages.di.MessageListProvider;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.MembersInjector;

public final class MainPresenterInjector implements MembersInjector<MainPresenter> {
  /**
   * Plain field assignment with no check, so passing null leaves the presenter without that
   * dependency.
   */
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

  private final Provider<MessageListProvider> repositoryProvider;

  private final Provider<ProfileLoadTask> profilesProvider;

  private final Provider<MainStateMapper> stateMapperProvider;

  private final Provider<AccountStore> preferencesProvider;

  private final Provider<TabItemProvider> navigatorProvider;

  /**
   * Only stores the providers; values are fetched on each injectMembers call.
   */
  public MainPresenterInjector(Provider<MessageListProvider> repositoryProvider, Provider<ProfileLoadTask> profilesProvider, Provider<MainStateMapper> stateMapperProvider, Provider<AccountStore> preferencesProvider, Provider<TabItemProvider> navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profilesProvider = profilesProvider;
    this.stateMapperProvider = stateMapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectProfiles(instance, profilesProvider.get());
    injectStateMapper(instance, stateMapperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }
}
