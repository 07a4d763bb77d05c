/*
 * Builds a new TextSearchRequest on each get() from the thread providers; its service stays unset
 * until TextSearchRequestInjector fills it.
 */
package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates TextSearchRequest instances for dependency injection.
public final class TextSearchRequestFactory implements dagger.internal.Factory<TextSearchRequest> {
  /**
   * Static entry point to the package-private constructor that needs no factory instance.
   */
  public static TextSearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new TextSearchRequest(threadExecutor, executionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> executionThreadProvider;

  public TextSearchRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> executionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.executionThreadProvider = executionThreadProvider;
  }

  @Override
  public TextSearchRequest get() {
    // Queries both providers again on each call, so requests from separate calls never share text.
    return newInstance(threadExecutorProvider.get(), executionThreadProvider.get());
  }
}
