/*
 * Builds EntityLoader instances for dependency injection, taking the thread executor and
 * post-execution thread from providers each time get is called. It only calls the constructor, so
 * the repository still has to be set through EntityLoaderInjector.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class EntityLoaderFactory implements Factory<EntityLoader> {
  /**
   * get and newInstance both use this method, so every path builds the loader the same way.
   */
  public static EntityLoader newEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new EntityLoader(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public EntityLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EntityLoader get() {
    // Each call asks both providers again and returns a new loader.
    return newEntityLoader(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static EntityLoader newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newEntityLoader(threadExecutor, postExecutionThread);
  }
}
