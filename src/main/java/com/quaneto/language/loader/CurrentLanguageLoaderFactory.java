package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new loader from the stored providers; nothing is cached.
 */
public final class CurrentLanguageLoaderFactory implements b_2<CurrentLanguageLoader> {
  private final a_2<ThreadExecutor> schedulersProvider;

  private final a_2<PostExecutionThread> executorProvider;

  private final a_2<LanguageRepository> repositoryProvider;

  private final a_2<String> languageTagProvider;

  public CurrentLanguageLoaderFactory(a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<String> languageTagProvider) {
    this.schedulersProvider = schedulersProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.languageTagProvider = languageTagProvider;
  }

  @Override
  public CurrentLanguageLoader get() {
    return provideInstance(schedulersProvider, executorProvider, repositoryProvider, languageTagProvider);
  }

  /**
   * Only stores the providers; no loader exists until get() or provideInstance.
   */
  public static CurrentLanguageLoaderFactory create(
      a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<String> languageTagProvider) {
    return new CurrentLanguageLoaderFactory(schedulersProvider, executorProvider, repositoryProvider, languageTagProvider);
  }

  public static CurrentLanguageLoader provideInstance(
      a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider,
      a_2<String> languageTagProvider) {
    // repository and languageTag are set after construction; buildUseCaseSingle reads both, and
    // languageTag only on an error from the repository.
    CurrentLanguageLoader instance = new CurrentLanguageLoader(schedulersProvider.get(), executorProvider.get());
    CurrentLanguageLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    CurrentLanguageLoaderMembersInjector.injectLanguageTag(instance, languageTagProvider.get());
    return instance;
  }
}
