/*
 * Creates SearchUseCase instances for Dagger from executor providers, reading each provider on
 * every get call.
 */
package com.quaneto.search3;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

@SuppressWarnings("JavadocReference") public final class SearchUseCaseFactory implements Factory<SearchUseCase> {
  public static SearchUseCase create(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The gateway field stays unset here and SearchUseCaseInjector must fill it before
    // buildUseCaseSingle runs. Keyword and location go to the gateway as they stand, and are null
    // if never set.
    return new SearchUseCase(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchUseCaseFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchUseCase get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
