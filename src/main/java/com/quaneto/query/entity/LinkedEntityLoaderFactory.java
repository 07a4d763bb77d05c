/*
 * Creates LinkedEntityLoader instances for dependency injection from providers of the thread
 * executor and post-execution thread. get asks both providers on each call and passes the results
 * to newLinkedEntityLoader; create and newInstance do the same with arguments given directly. The
 * repository is not set here; LinkedEntityLoaderInjector does that.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class LinkedEntityLoaderFactory implements Factory<LinkedEntityLoader> {
  public static LinkedEntityLoader newLinkedEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new LinkedEntityLoader(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public LinkedEntityLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LinkedEntityLoader get() {
    return newLinkedEntityLoader(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * create and newInstance both return a new loader built from the given arguments.
   */
  public static LinkedEntityLoader create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newLinkedEntityLoader(threadExecutor, postExecutionThread);
  }

  public static LinkedEntityLoader newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newLinkedEntityLoader(threadExecutor, postExecutionThread);
  }
}
