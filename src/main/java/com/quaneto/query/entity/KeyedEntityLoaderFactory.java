/*
 * Creates KeyedEntityLoader instances for dependency injection from providers of the thread
 * executor and post-execution thread. get asks both providers on each call and passes the results
 * to newKeyedEntityLoader; create and newInstance do the same with arguments given directly. The
 * repository is not set here; KeyedEntityLoaderInjector does that.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class KeyedEntityLoaderFactory implements Factory<KeyedEntityLoader> {
  public static KeyedEntityLoader newKeyedEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new KeyedEntityLoader(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public KeyedEntityLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public KeyedEntityLoader get() {
    return newKeyedEntityLoader(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * create and newInstance both return a new loader built from the given arguments.
   */
  public static KeyedEntityLoader create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newKeyedEntityLoader(threadExecutor, postExecutionThread);
  }

  public static KeyedEntityLoader newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newKeyedEntityLoader(threadExecutor, postExecutionThread);
  }
}
