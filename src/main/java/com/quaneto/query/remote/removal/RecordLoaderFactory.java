/*
 * Creates RecordLoader instances for dependency injection, asking the thread executor and
 * post-execution thread providers on each get call. create does the same with arguments passed
 * directly. The service is not set here; RecordLoaderInjector does that.
 */
package com.quaneto.query.remote.removal;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class RecordLoaderFactory implements Factory<RecordLoader> {
  public static RecordLoader newRecordLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RecordLoader(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public RecordLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RecordLoader get() {
    // Each call returns a new loader with fresh values from both providers.
    return newRecordLoader(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static RecordLoader create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newRecordLoader(threadExecutor, postExecutionThread);
  }
}
