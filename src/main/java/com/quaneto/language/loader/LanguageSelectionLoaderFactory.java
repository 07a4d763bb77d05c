/*
 * Builds LanguageSelectionLoader instances for dagger. Each get() draws one value from every
 * provider and hands the executor, post-execution thread and preferred-language array to the
 * constructor. It then sets the repository and current-language loader through
 * LanguageSelectionLoaderMembersInjector. Because the current loader comes from its own provider,
 * each built LanguageSelectionLoader receives whatever instance that provider returns.
 */
package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageSelectionLoaderFactory implements Factory<LanguageSelectionLoader> {
  private final Provider<ThreadExecutor> schedulersProvider;

  private final Provider<PostExecutionThread> executorProvider;

  /**
   * Supplies the array of preferred tags and codes that decides which languages survive filtering.
   */
  private final Provider<String[]> preferredLanguagesProvider;

  private final Provider<LanguageRepository> repositoryProvider;

  /**
   * Source of the nested loader whose result becomes the selection's current language.
   */
  private final Provider<CurrentLanguageLoader> currentLoaderProvider;

  public LanguageSelectionLoaderFactory(Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<String[]> preferredLanguagesProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<CurrentLanguageLoader> currentLoaderProvider) {
    this.schedulersProvider = schedulersProvider;
    this.executorProvider = executorProvider;
    this.preferredLanguagesProvider = preferredLanguagesProvider;
    this.repositoryProvider = repositoryProvider;
    this.currentLoaderProvider = currentLoaderProvider;
  }

  @Override
  public LanguageSelectionLoader get() {
    return provideInstance(schedulersProvider, executorProvider, preferredLanguagesProvider, repositoryProvider, currentLoaderProvider);
  }

  /**
   * Static entry equivalent to the constructor; the provider order, with the preferred-language
   * array third, must match the constructor's.
   */
  public static LanguageSelectionLoaderFactory create(
      Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<String[]> preferredLanguagesProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<CurrentLanguageLoader> currentLoaderProvider) {
    return new LanguageSelectionLoaderFactory(schedulersProvider, executorProvider, preferredLanguagesProvider, repositoryProvider, currentLoaderProvider);
  }

  public static LanguageSelectionLoader provideInstance(
      Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<String[]> preferredLanguagesProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<CurrentLanguageLoader> currentLoaderProvider) {
    // Only the preferred-language array goes through the constructor; the repository and current
    // loader are field-injected next.
    LanguageSelectionLoader instance = new LanguageSelectionLoader(schedulersProvider.get(), executorProvider.get(), preferredLanguagesProvider.get());
    LanguageSelectionLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    LanguageSelectionLoaderMembersInjector.injectCurrentLoader(instance, currentLoaderProvider.get());
    return instance;
  }
}
