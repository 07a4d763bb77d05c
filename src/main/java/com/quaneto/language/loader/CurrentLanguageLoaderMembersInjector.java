/*
 * Sets CurrentLanguageLoader's package-private fields, either directly through the static inject
 * methods or by pulling one value from each stored provider in injectMembers.
 */
package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import dagger.MembersInjector;

public final class CurrentLanguageLoaderMembersInjector implements MembersInjector<CurrentLanguageLoader> {
  public static void injectRepository(CurrentLanguageLoader instance,
      LanguageRepository repository) {
    instance.repository = repository;
  }

  /**
   * The tag set here is what buildUseCaseSingle falls back to when the repository fails.
   */
  public static void injectLanguageTag(CurrentLanguageLoader instance, String languageTag) {
    instance.languageTag = languageTag;
  }

  private final javax.inject.Provider<LanguageRepository> repositoryProvider;

  private final javax.inject.Provider<String> languageTagProvider;

  public CurrentLanguageLoaderMembersInjector(javax.inject.Provider<LanguageRepository> repositoryProvider, javax.inject.Provider<String> languageTagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.languageTagProvider = languageTagProvider;
  }

  /**
   * Each call draws new values from both providers, replacing whatever the instance held.
   */
  @Override
  public void injectMembers(CurrentLanguageLoader instance) {
    injectRepository(instance, repositoryProvider.get());
    injectLanguageTag(instance, languageTagProvider.get());
  }
}
