/*
 * Builds SetLanguageLoader instances for dagger. Each get() draws the executor and post-execution
 * thread for the constructor, then sets the repository through SetLanguageLoaderMembersInjector.
 * The language tag is not supplied here; callers set it with withLanguageTag on the built loader.
 */
package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetLanguageLoaderFactory implements Factory<SetLanguageLoader> {
  private final Provider<ThreadExecutor> schedulersProvider;

  private final Provider<PostExecutionThread> executorProvider;

  private final Provider<LanguageRepository> repositoryProvider;

  public SetLanguageLoaderFactory(Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetLanguageLoader get() {
    // Each call produces a separate loader, so a tag set on one loader does not carry over to
    // another.
    return provideInstance(schedulersProvider, executorProvider, repositoryProvider);
  }

  /**
   * Static entry equivalent to the constructor, taking the same three providers.
   */
  public static SetLanguageLoaderFactory create(Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider) {
    return new SetLanguageLoaderFactory(schedulersProvider, executorProvider, repositoryProvider);
  }

  public static SetLanguageLoader provideInstance(Provider<ThreadExecutor> schedulersProvider,
      Provider<PostExecutionThread> executorProvider,
      Provider<LanguageRepository> repositoryProvider) {
    // The repository is set right after construction.
    SetLanguageLoader instance = new SetLanguageLoader(schedulersProvider.get(), executorProvider.get());
    SetLanguageLoaderMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
