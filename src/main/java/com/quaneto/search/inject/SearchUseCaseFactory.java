/*
 * Builds SearchUseCase instances from an executor provider and a post-execution-thread provider,
 * creating one new instance per get(). The search service, locator and query are not injected
 * here, so SearchUseCaseInjector must run before the use case is built.
 */
package com.quaneto.search.inject;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class SearchUseCaseFactory implements Factory<SearchUseCase> {
  public static SearchUseCase create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
