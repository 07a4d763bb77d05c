package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() returns a new loader, so a tag set through withLanguageTag on one instance never
 * reaches another.
 */
public final class SetLanguageLoaderFactory implements b_2<SetLanguageLoader> {
  private final a_2<ThreadExecutor> schedulersProvider;

  private final a_2<PostExecutionThread> executorProvider;

  private final a_2<LanguageRepository> repositoryProvider;

  public SetLanguageLoaderFactory(a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetLanguageLoader get() {
    return provideInstance(schedulersProvider, executorProvider, repositoryProvider);
  }

  public static SetLanguageLoaderFactory create(a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider) {
    return new SetLanguageLoaderFactory(schedulersProvider, executorProvider, repositoryProvider);
  }

  public static SetLanguageLoader provideInstance(a_2<ThreadExecutor> schedulersProvider,
      a_2<PostExecutionThread> executorProvider,
      a_2<LanguageRepository> repositoryProvider) {
    // The repository is set after construction; the language tag is not injected and must come
    // from withLanguageTag.
    SetLanguageLoader instance = new SetLanguageLoader(schedulersProvider.get(), executorProvider.get());
    SetLanguageLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
