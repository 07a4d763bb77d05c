/*
 * Builds CurrentLanguageLoader instances for dagger. Each get() draws one value from every
 * provider and passes the executor and post-execution thread to the constructor. It then sets the
 * repository and default tag through CurrentLanguageLoaderMembersInjector. The returned loader is
 * ready for buildUseCaseSingle only after both injections, which provideInstance performs before
 * returning.
 */
package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentLanguageLoaderFactory implements Factory<CurrentLanguageLoader> {
  private final Provider<ThreadExecutor> schedulersProvider;

  private final Provider<PostExecutionThread> executorProvider;

  private final Provider<LanguageRepository> repositoryProvider;

  private final Provider<String> languageTagProvider;

  public CurrentLanguageLoaderFactory(Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<String> languageTagProvider) {
    this.schedulersProvider = schedulersProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.languageTagProvider = languageTagProvider;
  }

  @Override
  public CurrentLanguageLoader get() {
    // A fresh loader is built on each call; nothing is cached here.
    return provideInstance(schedulersProvider, executorProvider, repositoryProvider, languageTagProvider);
  }

  /**
   * Static entry equivalent to the constructor, taking the same four providers in the same order.
   */
  public static CurrentLanguageLoaderFactory create(
      Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<String> languageTagProvider) {
    return new CurrentLanguageLoaderFactory(schedulersProvider, executorProvider, repositoryProvider, languageTagProvider);
  }

  public static CurrentLanguageLoader provideInstance(
      Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider,
      Provider<String> languageTagProvider) {
    // Constructor arguments come first; the field injections below must follow because they need
    // the instance.
    CurrentLanguageLoader instance = new CurrentLanguageLoader(schedulersProvider.get(), executorProvider.get());
    CurrentLanguageLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    CurrentLanguageLoaderMembersInjector.injectLanguageTag(instance, languageTagProvider.get());
    return instance;
  }
}
