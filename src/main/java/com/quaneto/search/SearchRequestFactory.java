/*
 * Builds a new SearchRequest on each get() from the two thread providers; SearchRequestInjector
 * must still set its service.
 */
package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates SearchRequest instances for dependency injection.
public final class SearchRequestFactory implements dagger.internal.Factory<SearchRequest> {
  /**
   * Static entry point that a caller can use without a factory instance.
   */
  public static SearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new SearchRequest(threadExecutor, executionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> executionThreadProvider;

  public SearchRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> executionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.executionThreadProvider = executionThreadProvider;
  }

  @Override
  public SearchRequest get() {
    // Reads both providers again on each call and returns a fresh request carrying the default
    // field values.
    return newInstance(threadExecutorProvider.get(), executionThreadProvider.get());
  }
}
