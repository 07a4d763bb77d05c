package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new loader, calling get() on each stored provider; nothing is cached
 * between calls.
 */
public final class LanguageSelectionLoaderFactory implements b_2<LanguageSelectionLoader> {
  private final a_2<ThreadExecutor> schedulersProvider;

  private final a_2<PostExecutionThread> executorProvider;

  private final a_2<String[]> preferredLanguagesProvider;

  private final a_2<LanguageRepository> repositoryProvider;

  private final a_2<CurrentLanguageLoader> currentLoaderProvider;

  public LanguageSelectionLoaderFactory(a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<String[]> preferredLanguagesProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<CurrentLanguageLoader> currentLoaderProvider) {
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
   * Only stores the providers; no loader is built until get() or provideInstance is called.
   */
  public static LanguageSelectionLoaderFactory create(
      a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<String[]> preferredLanguagesProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<CurrentLanguageLoader> currentLoaderProvider) {
    return new LanguageSelectionLoaderFactory(schedulersProvider, executorProvider, preferredLanguagesProvider, repositoryProvider, currentLoaderProvider);
  }

  public static LanguageSelectionLoader provideInstance(
      a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<String[]> preferredLanguagesProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<CurrentLanguageLoader> currentLoaderProvider) {
    // The constructor takes executors and preferred languages; repository and currentLoader are
    // set afterwards, so buildUseCaseSingle must not run before both injections.
    LanguageSelectionLoader instance = new LanguageSelectionLoader(schedulersProvider.get(), executorProvider.get(), preferredLanguagesProvider.get());
    LanguageSelectionLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    LanguageSelectionLoaderMembersInjector.injectCurrentLoader(instance, currentLoaderProvider.get());
    return instance;
  }
}
