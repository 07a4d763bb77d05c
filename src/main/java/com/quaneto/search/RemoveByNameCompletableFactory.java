/*
 * Builds a new RemoveByNameCompletable on each get(), passing the SearchApi through the
 * constructor, so no separate injection step is needed before execution.
 */
package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates RemoveByNameCompletable instances for dependency injection.
public final class RemoveByNameCompletableFactory implements dagger.internal.Factory<RemoveByNameCompletable> {
  /**
   * Static entry point that can reach the package-private constructor because it shares its
   * package.
   */
  public static RemoveByNameCompletable newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread,
      SearchApi service) {
    return new RemoveByNameCompletable(threadExecutor, executionThread, service);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> executionThreadProvider;

  private final javax.inject.Provider<SearchApi> serviceProvider;

  public RemoveByNameCompletableFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> executionThreadProvider, javax.inject.Provider<SearchApi> serviceProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.executionThreadProvider = executionThreadProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoveByNameCompletable get() {
    // Pulls fresh values from all three providers on each call; the returned use case still needs
    // setPositionId before it runs.
    return newInstance(threadExecutorProvider.get(), executionThreadProvider.get(), serviceProvider.get());
  }
}
