/*
 * Sets LanguageSelectionLoader's package-private repository and current loader, either through the
 * static methods used by the factory or from the stored providers in injectMembers.
 */
package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import dagger.MembersInjector;

public final class LanguageSelectionLoaderMembersInjector implements MembersInjector<LanguageSelectionLoader> {
  public static void injectRepository(LanguageSelectionLoader instance,
      LanguageRepository repository) {
    instance.repository = repository;
  }

  /**
   * The loader calls buildUseCaseSingle on this instance directly while building a selection.
   */
  public static void injectCurrentLoader(LanguageSelectionLoader instance,
      CurrentLanguageLoader currentLoader) {
    instance.currentLoader = currentLoader;
  }

  private final javax.inject.Provider<LanguageRepository> repositoryProvider;

  private final javax.inject.Provider<CurrentLanguageLoader> currentLoaderProvider;

  public LanguageSelectionLoaderMembersInjector(javax.inject.Provider<LanguageRepository> repositoryProvider, javax.inject.Provider<CurrentLanguageLoader> currentLoaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentLoaderProvider = currentLoaderProvider;
  }

  /**
   * Draws fresh values from both providers on each call. The preferred-language array is not set
   * here, since it comes through the loader's constructor.
   */
  @Override
  public void injectMembers(LanguageSelectionLoader instance) {
    injectRepository(instance, repositoryProvider.get());
    injectCurrentLoader(instance, currentLoaderProvider.get());
  }
}
