/*
 * Builds a new FilteredSearchRequest on each get() from the thread executor and post-execution
 * thread providers. Its SearchApi field is left unset here, so the injector must run on the result
 * before the request is built.
 */
package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates FilteredSearchRequest instances for dependency injection.
public final class FilteredSearchRequestFactory implements dagger.internal.Factory<FilteredSearchRequest> {
  /**
   * Static, so a caller can build a request without a factory instance; it can reach the
   * package-private constructor because it shares its package.
   */
  public static FilteredSearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new FilteredSearchRequest(threadExecutor, executionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> executionThreadProvider;

  public FilteredSearchRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> executionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.executionThreadProvider = executionThreadProvider;
  }

  @Override
  public FilteredSearchRequest get() {
    // Asks both providers again on every call, so the providers' own scoping decides whether
    // requests share executors.
    return newInstance(threadExecutorProvider.get(), executionThreadProvider.get());
  }
}
