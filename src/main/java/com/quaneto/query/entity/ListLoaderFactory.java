/*
 * Creates ListLoader instances for dependency injection, asking the thread executor and
 * post-execution thread providers on each get call. create does the same with arguments passed
 * directly. The repository is not set here; ListLoaderInjector does that.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ListLoaderFactory implements Factory<ListLoader> {
  public static ListLoader newListLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ListLoader(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public ListLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ListLoader get() {
    // Each call returns a new loader with fresh values from both providers.
    return newListLoader(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ListLoader create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newListLoader(threadExecutor, postExecutionThread);
  }
}
